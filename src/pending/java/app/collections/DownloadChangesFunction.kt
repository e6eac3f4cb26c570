package app.collections

import gh.g_2
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger
import tg.j_2
import app.valbetec.l_2

class DownloadChangesFunction(private val delaySeconds: Int) : Function<j_2, ObservableSource<j_2>> {

    override fun apply(realm: j_2): ObservableSource<j_2> {
        return l_2.c {
            val session = g_2.a(realm)
            // delaySeconds is turned into a Duration in seconds, e.g. 30 becomes 30s.
            session.a(delaySeconds.toDuration(DurationUnit.SECONDS))

            Logger.log("Downloaded changes ${realm.d().path}")

        }.o { realm }
            .x()
            .subscribeOn(Schedulers.d())
    }
}

/*
 * Given a Realm, waits on its sync session until server changes are downloaded or delaySeconds
 * elapses, logs the Realm's path, then emits that same Realm as a one-item Observable subscribed
 * on the IO scheduler.
 */
package app.collections

import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.syncSession
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger
import kotlinx.coroutines.rx3.rxSingle

class DownloadChangesFunction(private val delaySeconds: Int) : Function<Realm, ObservableSource<Realm>> {

    override fun apply(realm: Realm): ObservableSource<Realm> {
        return rxSingle {
            val session = realm.syncSession
            // The Boolean this returns is not checked, so the Realm is emitted either way.
            session.downloadAllServerChanges(delaySeconds.toDuration(DurationUnit.SECONDS))

            Logger.log("Downloaded changes ${realm.configuration.path}")

        }.map { realm }
            .toObservable()
            .subscribeOn(Schedulers.io())
    }
}

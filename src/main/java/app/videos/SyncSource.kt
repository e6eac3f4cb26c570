/*
 * For each input, builds a SyncPipeline around that input and flattens its single result into the
 * output stream.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SyncSource: Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just(t).flatMap(SyncPipeline(t))
    }
}

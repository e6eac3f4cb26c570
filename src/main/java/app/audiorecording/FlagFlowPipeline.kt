/*
 * Casts the constructor value to Boolean, wraps it in BooleanState and emits it. A failed cast or
 * any other error is emitted as a single ErrorState item instead.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class FlagFlowPipeline(private val value: Any) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return Observable.just(value)
        .flatMap(FlagJustObservable())
        .map(FlagResultMapper())
        .onErrorReturn(FlagErrorMapper(value))
  }
}

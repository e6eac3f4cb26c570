/*
 * Feeds each incoming value into a FlagFlowPipeline built for that value, so every value yields
 * exactly one BooleanState or ErrorState.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class FlagFlowStep : Function<Any, ObservableSource<Any>> {
  override fun apply(value: Any): ObservableSource<Any> {
    return Observable.just(value).flatMap(FlagFlowPipeline(value))
  }
}

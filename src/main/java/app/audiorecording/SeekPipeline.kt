/*
 * Casts the constructor value to Long and uses SeekPositionMapper to resolve it against the
 * store's current project into a RangeState. If the cast or the project lookup throws, it emits an
 * ErrorState instead.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SeekPipeline(
  private val value: Any,
  private val store: ProjectEditorStore
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return Observable.just(value)
        .flatMap(SeekJustObservable())
        .map(SeekPositionMapper(store))
        .onErrorReturn(SeekErrorMapper(value))
  }
}

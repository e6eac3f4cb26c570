/*
 * Passes the constructor value, which SubjectPlayerStep casts to Unit, through that step and casts
 * each result to IntState. While recording, nothing is emitted. Any throw ends the stream with one
 * ErrorState.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SubjectPipeline(
  private val value: Any,
  private val store: ProjectEditorStore
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return Observable.just(value)
        .flatMap(SubjectPlayerStep(store))
        .map(SubjectCastMapper())
        .onErrorReturn(SubjectErrorMapper(value))
  }
}

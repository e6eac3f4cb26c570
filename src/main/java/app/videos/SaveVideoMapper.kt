/*
 * Builds a fresh stream from the stored source, ignoring the trigger value: SaveVideoRequest
 * starts the upload pipeline, results become IdleState, and an error becomes a final
 * VideoErrorState.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SaveVideoMapper(
    private val source: Any,
    private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return Observable.just(source)
        .flatMap(SaveVideoRequest(presenter))
        .map(SaveVideoResultMapper())
        .onErrorReturn(SaveVideoErrorMapper(source))
  }
}

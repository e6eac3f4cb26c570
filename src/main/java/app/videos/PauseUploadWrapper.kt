/*
 * Builds the pause-upload stream for the held item and ignores the incoming value.
 * PauseUploadMapper uploads, completion maps to IdleState, and any error is emitted as
 * VideoErrorState instead of ending the stream.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class PauseUploadWrapper(private val item: Any,
    private val presenter: VideoListPresenter
): Function<Any, ObservableSource<out Any>> {

  override fun apply(it: Any): ObservableSource<out Any> = Observable.just(item)
    .flatMap(PauseUploadMapper(presenter))
    .map(PauseCompleteMapper())
    .onErrorReturn(PauseErrorMapper(item))
}

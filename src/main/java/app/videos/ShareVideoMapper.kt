/*
 * Ignores the trigger and runs the stored source through ShareVideoRequest, which cancels on the
 * download pipeline; results map to IdleState and an error to VideoErrorState.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ShareVideoMapper(
    private val source: Any,
    private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return Observable.just(source)
        .flatMap(ShareVideoRequest(presenter))
        .map(ShareVideoResultMapper())
        .onErrorReturn(ShareVideoErrorMapper(source))
  }
}

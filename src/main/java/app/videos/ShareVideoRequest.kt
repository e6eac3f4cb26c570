/*
 * Casts the value to a Video and cancels it on the presenter's download pipeline, exposing the
 * result as an Observable.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ShareVideoRequest(private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return presenter.downloadVideoPipeline.cancel(it as Video)
        .toObservable()
  }
}

/*
 * Casts the value to a Video and starts it on the presenter's download pipeline, returned as an
 * Observable for flatMap.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SaveCloudVideoRequest(private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return presenter.downloadVideoPipeline.start(it as Video)
        .toObservable()
  }
}

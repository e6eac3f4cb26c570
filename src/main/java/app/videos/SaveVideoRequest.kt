/*
 * Starts the presenter's upload pipeline for the value cast to Video and adapts the returned
 * source to an Observable.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SaveVideoRequest(private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    return presenter.uploadVideoPipeline.start(it as Video)
        .toObservable()
  }
}

/*
 * Publishes a video by calling onNext on the stream returned by the presenter's progress
 * videoUpdates.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Consumer

internal class ShareUrlVideoConsumer(private val presenter: VideoListPresenter) :
    Consumer<Video> {
  override fun accept(it: Video) {
    presenter.progress.videoUpdates()
        .onNext(it)
  }
}

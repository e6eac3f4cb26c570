/*
 * Puts the share URL from a server response onto a video, saves the updated video through the
 * repository, then emits that video and broadcasts it on the presenter's video update stream.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.video.RemoteVideoEntity
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

internal class CopyShareUrlMapper(private val video: Video, private val presenter: VideoListPresenter) : Function<Response<Any>, ObservableSource<Video>> {
  override fun apply(it: Response<Any>): ObservableSource<Video> {
    // The response body must be a RemoteVideoEntity.
    val sharedVideo = video.copy(shareUrl = (it.body() as RemoteVideoEntity).shareUrl)
    return presenter.videoRepository.updateVideo(
        video.copy(shareUrl = (it.body() as RemoteVideoEntity).shareUrl))
        .toObservable()
        .map(ShareUrlVideoMapper(sharedVideo))
        .doAfterNext(ShareUrlVideoConsumer(presenter))
  }
}

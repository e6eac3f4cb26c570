/*
 * For each Response, returns the Observable produced by the repository call chain on the video
 * given at construction; the result depends only on that video.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

class UploadStep(private val presenter: VideoListPresenter, private val video: Video): Function<Response<*>, ObservableSource<Any>> {
    override fun apply(t: Response<*>): ObservableSource<Any> {
        return presenter.videoRepository.a(video).x()
    }
}

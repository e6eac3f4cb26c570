/*
 * Runs deleteVideoDataSource with the video's syncId, then flatMaps its result into a
 * SaveVideoStep built with the same video and presenter.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SyncIdFetchStep(private val presenter: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        val video = t as Video
        // syncId!! throws NullPointerException for a video without a syncId, and inside the
        // pipeline that reaches onErrorReturn.
        return presenter.deleteVideoDataSource.execute(video.syncId!!).flatMap(SaveVideoStep(video, presenter))
    }
}

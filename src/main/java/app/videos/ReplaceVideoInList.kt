/*
 * Rebuilds VideosLoaded from the presenter's current list, replacing each entry whose video id
 * matches the incoming Video with a fresh VideoModel; with no match, the list comes back
 * unchanged.
 */
package app.videos

import app.video.list.VideoModel
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Function

class ReplaceVideoInList(private val presenter: VideoListPresenter): Function<Any, Any> {
    override fun apply(t: Any): Any {
        val video = t as Video
        return VideosLoaded((presenter.getState()).videos.map { if (it.video.id == video.id) VideoModel(video) else it })
    }
}

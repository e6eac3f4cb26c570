/*
 * Casts the input to a list of Video and returns a VideoListResult of VideoModels in the same
 * order.
 */
package app.videos

import app.video.list.VideoModel
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Function

class SyncIdListMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return VideoListResult((t as List<Video>).map { VideoModel(it) })
    }
}

/*
 * Casts the input to a list of Video, wraps each in a VideoModel in the same order, and returns
 * them as VideosLoaded; an empty list gives an empty state.
 */
package app.videos

import app.video.list.VideoModel
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Function

class VideoListMapper : Function<Any, Any> {
  override fun apply(it: Any): Any = it.let { videos ->
    (videos as List<Video>)
      .map { video ->
        VideoModel(video)
      }.let { listItems ->
        VideosLoaded(listItems)
      }
  }
}

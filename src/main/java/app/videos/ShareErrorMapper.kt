/*
 * Maps a share-pipeline error to VideoErrorState carrying that Throwable; the held item must be a
 * Video.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Function

class ShareErrorMapper(private val item: Any) : Function<Throwable, Any> {
  override fun apply(o: Throwable): Any {
    return item.let { d ->
      d as Video
      VideoErrorState(o)
    }
  }
}

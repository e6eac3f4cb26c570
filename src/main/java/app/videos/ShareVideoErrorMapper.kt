/*
 * ShareVideoMapper's onErrorReturn fallback, which wraps the throwable in a VideoErrorState.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Function

internal class ShareVideoErrorMapper(private val source: Any) : Function<Throwable, Any> {
  override fun apply(it: Throwable): Any {
    val video = source as Video
    return VideoErrorState(it)
  }
}

/*
 * Replaces the Unit from the repository update with the video held at construction.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Function
import kotlin.Unit

internal class ShareUrlVideoMapper(private val video: Video) : Function<Unit, Video> {
  override fun apply(it: Unit) = video
}

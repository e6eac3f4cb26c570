/*
 * Casts the input to Video and wraps it in VideoLoaded; any other type throws.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.functions.Function

class VideoResultMapper: Function<Any, Any> {
    override fun apply(t: Any): Any {
        return VideoLoaded(t as Video)
    }
}

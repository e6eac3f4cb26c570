package app.export

import android.graphics.Bitmap
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File

/**
 * An overlay backed by an [animation] file and its [text] layers; it renders no still frame.
 */
class TextAnimationSource(
    val animation: File,
    val text: List<String>,
    val startTime: Long,
    private val endTime: Long,
) : OverlayLayout(4) {

    /**
     * Always null, whatever the output configuration; this layer never supplies a still frame.
     */
    override fun renderFrame(outputConfiguration: OutputConfiguration): Bitmap? {
        return null
    }
}

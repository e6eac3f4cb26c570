/*
 * Decodes the overlay's image scaled to the overlay width and pads it; the unpadded decode is
 * recycled before returning, so only the padded bitmap reaches the caller.
 */
package app.export

import android.graphics.Bitmap
import app.media.MediaUtils
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File

/**
 * A centered overlay whose frame is the still [image] decoded at [width] and padded.
 */
open class RasterSource(
    image: File,
    width: Int,
    height: Int,
    centerX: Int,
    centerY: Int,
    showFromMs: Long,
    showToMs: Long,
) : CenterOverlay(image, width, height, centerX, centerY, showFromMs, showToMs) {

    override fun renderFrame(outputConfiguration: OutputConfiguration): Bitmap {
        val path = image.path
        // Only width sizes the decode here; height is passed to CenterOverlay but plays no part in
        // this frame.
        val source = MediaUtils.decodeScaledBitmap(File(path), width, true)
        val result = MediaUtils.padBitmap(source)
        source.recycle()
        return result
    }
}

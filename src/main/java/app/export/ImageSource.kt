package app.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.media.MediaUtils
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File

/**
 * An overlay whose frame is a still bitmap loaded from [image], scaled relative to the output size.
 */
abstract class ImageSource(val image: File, layerType: Int) : OverlayLayout(layerType) {
    override fun renderFrame(outputConfiguration: OutputConfiguration): Bitmap? {
        val path = image.path
        val options = BitmapFactory.Options()
        // A bounds-only decode reads the dimensions without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val originalWidth = options.outWidth
        val originalHeight = options.outHeight
        // A 1x1 image yields no frame.
        if (originalWidth == 1 && originalHeight == 1) return null
        // Reference size is 1080 for landscape or square output, 1920 for portrait output.
        val baseSize = if (outputConfiguration.width >= outputConfiguration.height) 1080 else 1920
        // Width scales with output height over the reference size, truncated by integer division.
        // For example, 540 px wide on 1920x1080 output gives 540 * 1080 / 1080 = 540.
        val width = (originalWidth * outputConfiguration.height) / baseSize
        val bitmap = MediaUtils.decodeScaledBitmap(File(path), width, true)
        val result = MediaUtils.padBitmap(bitmap)
        bitmap.recycle()
        return result
    }
}

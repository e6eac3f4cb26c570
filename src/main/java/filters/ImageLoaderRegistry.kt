/*
 * Maps every pixel's colour through a look-up bitmap. forMode starts a Builder, withBitmap gives
 * it the table, and build makes a LutFilter. Its apply returns a new bitmap and keeps the source's
 * alpha, and applyTo puts that bitmap in the view.
 */
package filters

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import transform.Transformations
import kotlin.math.cbrt
import kotlin.math.roundToInt

/** Builds colour look-up filters and applies them to what an image view shows. */
class ImageLoaderRegistry private constructor() {

    fun forMode(mode: Transformations.Mode) = Builder(mode)

    class Builder(private val mode: Transformations.Mode) {
        private var lut: Bitmap? = null

        fun withBitmap(lut: Bitmap) = apply { this.lut = lut }

        // withBitmap must be called first; without it the !! throws.
        fun build() = LutFilter(mode, lut!!)
    }

    class LutFilter(private val mode: Transformations.Mode, private val lut: Bitmap) {

        /** Replaces the view's bitmap with its colours mapped through the table. */
        fun applyTo(view: ImageView) {
            val source = (view.drawable as? BitmapDrawable)?.bitmap ?: return
            view.setImageBitmap(apply(source))
        }

        fun apply(source: Bitmap): Bitmap {
            // The table holds steps³ cells laid out as steps×steps tiles, one tile per blue level;
            // a 512×512 table gives 64 steps and 8 tiles per row.
            val steps = cbrt((lut.width * lut.height).toDouble()).roundToInt()
            val tilesPerRow = lut.width / steps
            val pixels = IntArray(source.width * source.height)
            source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
            for (i in pixels.indices) {
                val p = pixels[i]
                val r = (p shr 16 and 0xFF) * (steps - 1) / 255
                val g = (p shr 8 and 0xFF) * (steps - 1) / 255
                val b = (p and 0xFF) * (steps - 1) / 255
                // Blue picks the tile, and red and green pick the cell in it: with 64 steps and 8
                // tiles per row, blue 31 lands in tile column 7, row 3, so x is 448 + r and y is
                // 192 + g.
                val mapped = lut.getPixel((b % tilesPerRow) * steps + r, (b / tilesPerRow) * steps + g)
                pixels[i] = (p and 0xFF000000.toInt()) or (mapped and 0x00FFFFFF)
            }
            return Bitmap.createBitmap(pixels, source.width, source.height, Bitmap.Config.ARGB_8888)
        }
    }

    companion object {
        private val instance = ImageLoaderRegistry()

        fun getInstance() = instance
    }
}

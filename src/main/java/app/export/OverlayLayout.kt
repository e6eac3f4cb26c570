/*
 * Builds the OpenGL matrix that scales an overlay relative to the output frame and shifts it to
 * one of seven placements chosen by mode. Subclasses supply renderFrame, which returns the overlay
 * Bitmap, or null, for an output configuration.
 */
package app.export

import android.graphics.Bitmap
import android.opengl.Matrix
import app.gl.GlUtils
import app.ui.Dimensions
import blog.selmetec.data.entity.common.OutputConfiguration

sealed class OverlayLayout(val mode: Int) {
    fun buildMatrix(outputConfiguration: OutputConfiguration, garbage: Float, width: Float): FloatArray {
        val f: Float = 3.0f
        // D grows with output height, so margins scale with resolution: 1920x1080 gives
        // 1080*3/1080 = 3, and portrait 1080x1920 gives 1920*3/1920 = 3.
        val D: Float = if (outputConfiguration.width >= outputConfiguration.height) {
            (((outputConfiguration.height).toFloat() * f) / 1080.0f)
        } else {
            (((outputConfiguration.height).toFloat() * f) / 1920.0f)
        }
        val outputWidth = outputConfiguration.width
        val outputHeight = outputConfiguration.height
        val matrix = GlUtils.identityMatrix.copyOf()
        // Example: a 1920x1080 output with garbage 480 and width 270 gives scaleX = scaleY = 4.
        val scaleX = outputWidth.toFloat() / garbage
        val scaleY = outputHeight.toFloat() / width
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 1.0f)
        // halfX is half of garbage/outputWidth and halfY half of width/outputHeight; with the
        // numbers above both are 0.125.
        val halfX = (garbage / (outputWidth.toFloat())) / 2.0f
        val halfY = (width / outputHeight.toFloat()) / 2.0f
        // The margin becomes a fraction of the output size in each direction.
        val m2x = Dimensions.OVERLAY_MARGIN * D / outputWidth.toFloat()
        val m2y = Dimensions.OVERLAY_MARGIN * D / outputHeight.toFloat()
        var tx = 0.0f
        var ty = 0.0f

        // Any mode outside 0 to 6 leaves tx and ty at zero, so only the scale applies.
        when (mode) {
            0 // LEFT_BOTTOM
            -> {
                tx = -1.0f + 2.0f * halfX + m2x
                ty = -1.0f + 2.0f * halfY + m2y
            }

            1 // RIGHT_BOTTOM
            -> {
                tx = -m2x
                ty = -1.0f + 2.0f * halfY + m2y
            }

            2 // LEFT_TOP
            -> {
                tx = -1.0f + 2.0f * halfX + m2x
                ty = -m2y
            }

            3 // RIGHT_TOP
            -> {
                tx = -m2x
                ty = -m2y
            }

            4 // CENTER
            -> {
                tx = halfX - 0.5f
                ty = halfY - 0.5f
            }

            5 // CENTER_HORIZONTAL
            -> {
                tx = halfX - 0.5f
                ty = -m2y
            }

            6 // TRANSLATE
            -> {
                tx = 0.0f
                ty = 0.0f

                // Centres from overlayWidth and places the vertical midpoint of top and bottom:
                // top 100 and bottom 300 at height 1080 give ty = -1 + 400/1080 ≈ -0.63.
                if (this is CenterOverlay) {
                    tx = -(this.overlayWidth / 2.0f) / outputWidth.toFloat() * 2.0f
                    ty = -1.0f + 2.0f * ((this.top + this.bottom) / 2.0f) / outputHeight.toFloat()
                }

                if (this is BoundsOverlay) {
                    tx = -(this.overlayWidth / 2.0f) / outputWidth.toFloat() * 2.0f
                    ty = -1.0f + 2.0f * ((this.top + this.bottom) / 2.0f) / outputHeight.toFloat()
                }
            }

        }

        // translateM multiplies the offsets by the scale already in the matrix, so tx and ty move
        // the overlay in scaled units.
        if (ty != 0.0f || tx != 0.0f) {
            Matrix.translateM(matrix, 0, tx, ty, 0.0f)
        }

        return matrix
    }

    abstract fun renderFrame(outputConfiguration: OutputConfiguration): Bitmap?
}

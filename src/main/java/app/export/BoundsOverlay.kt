/*
 * Renders a text overlay into a bitmap the size of its own box. renderFrame paints the rounded
 * background, then wraps the text with StaticLayout to the width left after the horizontal
 * paddings. It then shifts the text down by the vertical gravity within the height left after the
 * vertical paddings. The getters give the box edges and timing under other names, and
 * outputConfiguration is not read.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import blog.selmetec.data.entity.common.OutputConfiguration

/**
 * A text overlay: [text] in a box at [x], [y] of [width] × [height] output pixels, drawn with its
 * font, size and colours over its background colour (rounded by [cornerStyle]), shown from
 * [startTimeMs] for [durationMs] ms.
 */
class BoundsOverlay(
    val text: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val textSize: Float,
    val textColor: Int,
    val backgroundColor: Int,
    val padding: Int,
    val paddingV: Int,
    val horizontalPadding: Int,
    val verticalPadding: Int,
    val font: Typeface,
    val cornerStyle: Int,
    val horizontalGravity: Int,
    val verticalGravity: Int,
    val startTimeMs: Long,
    val durationMs: Long,
) : OverlayLayout(6) {

    val overlayWidth: Int get() = width
    val top: Int get() = y
    val bottom: Int get() = y + height
    val startTime: Long get() = startTimeMs
    val duration: Long get() = durationMs

    override fun renderFrame(outputConfiguration: OutputConfiguration): Bitmap {
        // coerceAtLeast(1) keeps createBitmap from throwing on a zero or negative width or height.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
        // cornerStyle is used as-is for the corner radius in pixels on both axes.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerStyle.toFloat(), cornerStyle.toFloat(), background)
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = this@BoundsOverlay.textSize
            typeface = font
        }
        val alignment = when (horizontalGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
            Gravity.RIGHT, Gravity.END -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        // Both horizontal paddings narrow the wrap width. For example, width 400 with padding 20
        // and horizontalPadding 20 wraps the text at 360, but only padding is applied as the left
        // shift below.
        val textWidth = (width - padding - horizontalPadding).coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, textWidth).setAlignment(alignment).build()
        // For example, height 200 with paddingV 10, verticalPadding 10 and an 80 px layout leaves
        // 100: centred gives dy 50 and bottom gives dy 100. A negative value shifts the text
        // upward.
        val free = height - paddingV - verticalPadding - layout.height
        val dy = when (verticalGravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> free / 2
            Gravity.BOTTOM -> free
            else -> 0
        }
        canvas.translate(padding.toFloat(), (paddingV + dy).toFloat())
        layout.draw(canvas)
        return bitmap
    }
}

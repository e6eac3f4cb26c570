/*
 * Draws a time ruler for a scene: a rounded tick and an mm:ss label at each whole second, and a
 * dot with a translucent bar at each half second. Setting scene stores its duration in
 * milliseconds, and that setter derives videoLengthSeconds, which both drawing and measuring read.
 * Colors and the dot radius come from styled attributes read in init. The color setters keep the
 * paints in step, and the tick color also gives the half-second bar a translucent copy. onDraw
 * refreshes the public zeroSecondsWidth, while onMeasure computes its own local value.
 */
package blog.selmetec.android.ui.common.timeline.playertrack

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import blog.selmetec.data.cdm.project.scene.Scene
import androidx.core.graphics.ColorUtils
import app.graphics.dpToPx
import app.graphics.getTextHeight
import kotlin.math.ceil
import resources.StyleableAttrs

class TimestampView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {

    private var videoLengthMillis: Long = 0L
        set(value) {
            field = value
            // Converts back to fractional seconds, so 3400 ms becomes 3.4. Any part below a
            // millisecond was already dropped by toLong in the scene setter.
            videoLengthSeconds = (value) / 1000f
            invalidate()
        }

    private var videoLengthSeconds: Float = 0f

    var scene: Scene? = null
        set(value) {
            field = value
            videoLengthMillis =
                ((value?.sceneDurationSeconds ?: 0.0) * 1000).toLong()
            invalidate()
            requestLayout()
        }

    var oneSecondSize = 0f
        set(value) {
            field = value
            invalidate()
        }

    var indicatorWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val cornerRadius = dpToPx(2f, context)
    var secondsTextPaint: Paint = Paint()
    private val secondsIndicatorPaint = Paint().apply {
        style = Paint.Style.FILL
    }
    private val secondsIndicatorBackgroundPaint = Paint().apply {
        style = Paint.Style.FILL
    }
    private val secondsRect = RectF()
    private val halfSecondRect = RectF()
    var zeroSecondsWidth = 0f

    var secondsIndicatorTop = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var halfSecondCirclePaint = Paint()

    /**
     * The 4 dp initial value stays only if reading the attributes throws. Otherwise init replaces
     * it with the attribute value or, when that is absent, 2 dp.
     */
    private var halfSecondCircleRadius = dpToPx(4f, context)
        set(value) {
            field = value
            invalidate()
        }

    private var halfSecondCircleColor = 0
        set(value) {
            field = value
            halfSecondCirclePaint.color = value
        }

    private var secondsIndicatorColor = 0
        set(value) {
            field = value
            secondsIndicatorPaint.color = value
            secondsIndicatorBackgroundPaint.color = ColorUtils.setAlphaComponent(value, 0x66)
            invalidate()
        }

    init {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                attrs, StyleableAttrs.TimestampView, defStyleAttr, 0
            )
            secondsIndicatorColor = typedArray.getColor(
                StyleableAttrs.secondsIndicatorColor, Color.GRAY
            )
            halfSecondCircleColor = typedArray.getColor(
                StyleableAttrs.halfSecondCircleColor, Color.GRAY
            )
            halfSecondCircleRadius = typedArray.getDimension(
                StyleableAttrs.halfSecondCircleRadius, dpToPx(2f, context)
            )
        } catch (e: Exception) {
            // Keep the default colors and radius when the attributes cannot be read
        } finally {
            typedArray?.recycle()
        }
    }

    /**
     * Hours are folded into the minutes, so 3725 gives seconds 5, minutes 2 and hours 1, formatted
     * as "62:05".
     */
    private fun timestamp(second: Int): String {
        val seconds = second % 60
        val minutes = second / 60 % 60
        val hours = second / 3600
        return String.format("%02d:%02d", minutes + (hours * 60), seconds)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        zeroSecondsWidth = secondsTextPaint.measureText(
            timestamp(0)
        )
        // The range includes ceil(duration) so a closing tick is drawn at the end of the scene.
        // For 3.4 s, ticks are drawn at 0..3 and 3.4, and labels at 0..3.
        for (i in 0..ceil(videoLengthSeconds).toInt()) {
            // minOf clamps only the closing tick to the real end, so for 3.4 s the tick at index 4
            // sits at 3.4 s and not at 4 s.
            secondsRect.left = minOf(i.toFloat(), videoLengthSeconds) * oneSecondSize + zeroSecondsWidth / 2f
            secondsRect.right = secondsRect.left + indicatorWidth
            secondsRect.top = secondsIndicatorTop
            secondsRect.bottom = measuredHeight.toFloat()
            canvas.drawRoundRect(
                secondsRect, cornerRadius, cornerRadius, secondsIndicatorPaint
            )
            // The closing tick gets no label, dot or half-second bar.
            if (i == ceil(videoLengthSeconds).toInt()) break
            val label = timestamp(i)
            canvas.drawText(
                label,
                0,
                label.length,
                secondsRect.left + indicatorWidth / 2f,
                secondsTextPaint.getTextHeight(),
                secondsTextPaint
            )
            // The half-second bar is offset half a second from its tick and keeps the tick's
            // vertical span.
            halfSecondRect.left = secondsRect.left + oneSecondSize / 2f
            halfSecondRect.right = halfSecondRect.left + indicatorWidth
            halfSecondRect.top = secondsRect.top
            halfSecondRect.bottom = secondsRect.bottom
            // The dot is centered over the bar, with its center one radius plus half the label's
            // text height from the top.
            canvas.drawCircle(
                halfSecondRect.left + indicatorWidth / 2f,
                halfSecondCircleRadius + secondsTextPaint.getTextHeight() / 2f,
                halfSecondCircleRadius,
                halfSecondCirclePaint
            )
            canvas.drawRoundRect(
                halfSecondRect, cornerRadius, cornerRadius, secondsIndicatorBackgroundPaint
            )
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        val zeroSecondsWidth = secondsTextPaint.measureText(
            timestamp(0)
        )
        // Width is the same sum ThumbnailsView uses: scene length times oneSecondSize plus one
        // indicator and one zero-timestamp label. The parent's height spec is passed through
        // unchanged.
        val videoLengthWithIndicators = (videoLengthSeconds * oneSecondSize)
        val widthSize = (videoLengthWithIndicators + indicatorWidth + zeroSecondsWidth).toInt()
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), heightMeasureSpec
        )
    }

}

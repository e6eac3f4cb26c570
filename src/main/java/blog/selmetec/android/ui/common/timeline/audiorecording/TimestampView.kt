/*
 * Draws a time ruler for a project: a rounded tick at each whole second with a minutes:seconds
 * label, and a second tick with a small circle at each half second. setProject turns the project
 * duration into milliseconds and then seconds, which drive both onDraw and onMeasure. Width grows
 * with oneSecondSize while height comes from the parent. Colours and the circle radius are read
 * from styled attributes in init, and the size setters redraw the ruler.
 */
package blog.selmetec.android.ui.common.timeline.audiorecording

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import app.graphics.ColorCompat
import app.graphics.dpToPx
import app.graphics.textHeight
import app.injection.StyleableAttrs

import blog.selmetec.data.cdm.project.Project

import kotlin.math.ceil

class TimestampView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var videoLengthMillis: Long = 0L
    private var videoLengthSeconds: Float = 0f

    /**
     * Also sets the half-second tick colour to one derived from this through
     * ColorCompat.compositeColors, so both change together.
     */
    private var secondsIndicatorColor: Int = 0
        set(color) {
            field = color
            secondsIndicatorPaint.color = color
            indicatorPaint.color = ColorCompat.compositeColors(color, 0x66)
            invalidate()
        }

    private var halfSecondCircleColor: Int = 0
        set(color) {
            field = color
            halfSecondCirclePaint.color = color
        }

    /**
     * The 4 dp start value remains only if reading attributes fails; a missing attribute yields
     * the 2 dp default in init.
     */
    private var halfSecondCircleRadius = 4f.dpToPx(context)
        set(radius) {
            field = radius
            invalidate()
        }

    private val secondsIndicatorPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val indicatorPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val secondsRect = RectF()
    private val indicatorRect = RectF()
    private val halfSecondCirclePaint = Paint()
    private val cornerRadius: Float = 2f.dpToPx(context)

    /**
     * Refreshed on every draw; onMeasure computes its own copy, so measuring before the first draw
     * still gets it.
     */
    var zeroSecondsWidth: Float = 0f

    private var project: Project? = null

    fun getProject(): Project? = project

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

    /**
     * Top edge of every tick; ticks run down to the bottom of the view.
     */
    var secondsIndicatorTop = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        var a: TypedArray? = null
        try {
            a = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.TimestampAttrs,
                defStyleAttr, 0
            )
            secondsIndicatorColor = a.getColor(StyleableAttrs.secondsIndicatorColor, 0xff888888.toInt())
            halfSecondCircleColor = a.getColor(StyleableAttrs.halfSecondCircleColor, 0xff888888.toInt())
            halfSecondCircleRadius = a.getDimension(StyleableAttrs.halfSecondCircleRadius, 2f.dpToPx(context))
        } catch (e: Exception) {
            // Unreadable attributes leave the defaults in place
        } finally {
            a?.recycle()
        }
    }

    fun getSecondsTextPaint(): Paint {
        return secondsTextPaint
    }

    fun setSecondsTextPaint(secondsTextPaint: Paint) {
        this.secondsTextPaint = secondsTextPaint
    }

    private var secondsTextPaint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        zeroSecondsWidth = secondsTextPaint.measureText((0).formatTimestamp())
        // Ticks cover every whole second, then the end. The last one has no label or half-second
        // mark: 3.2 s gives ticks 0 to 3 and 3.2, and labels 0 to 3.
        for (i in 0..ceil(videoLengthSeconds).toInt()) {
            // The final tick is clamped to the exact end; e.g. oneSecondSize 100 and zero-label
            // width 30 put tick 2 at 215 and, for 3.2 s, the last tick at 335.
            secondsRect.left = minOf(i.toFloat(), videoLengthSeconds) * oneSecondSize + zeroSecondsWidth / 2
            secondsRect.right = secondsRect.left + indicatorWidth
            secondsRect.top = secondsIndicatorTop
            secondsRect.bottom = measuredHeight.toFloat()
            canvas.drawRoundRect(secondsRect, cornerRadius, cornerRadius, secondsIndicatorPaint)
            if (i == ceil(videoLengthSeconds).toInt()) {
                break
            }
            // Label centred on the tick, with its baseline one text height below the top.
            val timestamp = i.formatTimestamp()
            canvas.drawText(
                timestamp, 0, timestamp.length,
                secondsRect.left + indicatorWidth / 2,
                secondsTextPaint.textHeight,
                secondsTextPaint
            )

            // The half-second tick sits half a second right of the whole-second tick, e.g. 265 for
            // tick 2 above.
            indicatorRect.apply {
                left = secondsRect.left + oneSecondSize / 2
                right = left + indicatorWidth
                top = secondsRect.top
                bottom = secondsRect.bottom
            }
            canvas.drawCircle(
                indicatorRect.left + indicatorWidth / 2, halfSecondCircleRadius + secondsTextPaint.textHeight / 2,
                halfSecondCircleRadius, halfSecondCirclePaint
            )
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, indicatorPaint)
        }
    }

    /**
     * Width is the length times oneSecondSize plus the indicator and zero-label widths; height is
     * taken as given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val zeroSecondsWidth = secondsTextPaint.measureText((0).formatTimestamp())
        val width = (videoLengthSeconds * oneSecondSize + indicatorWidth + zeroSecondsWidth).toInt()
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    /**
     * Total minutes and seconds, with hours folded into minutes: 3725 gives 62:05.
     */
    private fun Int.formatTimestamp() =
        "%02d:%02d".format(this / 3600 * 60 + (this % 3600) / 60, this % 60)

    private fun setVideoLength(millis: Long) {
        videoLengthMillis = millis
        videoLengthSeconds = millis / 1000f
        invalidate()
    }

    /**
     * A null project gives zero length, which still draws the single tick at zero; layout is
     * requested because width depends on the length.
     */
    fun setProject(project: Project?) {
        this.project = project
        setVideoLength(((project?.getDurationIncludingBlankWithOverlaySeconds()
            ?: 0.0) * 1000).toLong())
        invalidate()
        requestLayout()
    }
}

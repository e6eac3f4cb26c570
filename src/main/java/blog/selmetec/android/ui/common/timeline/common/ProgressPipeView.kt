/*
 * Draws one filled, rounded bar of fixed width, running from secondIndicatorTop down to the bottom
 * of the view. The colour, bar width and corner radius come from styled attributes, defaulting to
 * yellow, 5dp and 10dp. Each of their setters invalidates, so a change is redrawn. onMeasure pins
 * the view's width to the bar width. onDraw uses the measured height as the bar's bottom edge, so
 * the bar's length follows whatever height the parent grants.
 */
package blog.selmetec.android.ui.common.timeline.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.graphics.dpToPx
import app.injection.StyleableAttrs

class ProgressPipeView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    // Draws
    private var progressIndicatorColor: Int = 0
        set(value) {
            field = value
            uiIndicatorPaint.color = value
            invalidate()
        }
    private var progressIndicatorWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var progressIndicatorRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * This is the bar's top edge in pixels, defaulting to 20dp. Setting it does not invalidate, so
     * a caller that changes it after drawing must trigger a redraw itself.
     */
    var secondIndicatorTop = dpToPx(20f, context)

    // Paints
    private val uiIndicatorPaint = Paint().apply {
        color = progressIndicatorColor
        style = Paint.Style.FILL
    }

    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Load attributes
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                    attrs, StyleableAttrs.ProgressPipeView,
                    defStyleAttr, 0)
            progressIndicatorColor = typedArray.getColor(StyleableAttrs.ProgressPipeView_progressIndicatorColor, Color.YELLOW)
            progressIndicatorWidth = typedArray.getDimension(
                    StyleableAttrs.ProgressPipeView_progressIndicatorWidth, dpToPx(5f, context))
            progressIndicatorRadius = typedArray.getDimension(
                    StyleableAttrs.ProgressPipeView_progressIndicatorRadius, dpToPx(10f, context))
        } catch (e: Exception) {
            // Keep the defaults when the attributes can't be read
        } finally {
            typedArray?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The rectangle spans x from 0 to the bar width and y from secondIndicatorTop to the
        // measured height. For example, at density 2 with a height of 200px, it runs from y 40 to
        // 200 and is 10px wide with 20px corners.
        canvas.drawRoundRect(0f, secondIndicatorTop, progressIndicatorWidth, measuredHeight.toFloat(), progressIndicatorRadius, progressIndicatorRadius, uiIndicatorPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // toInt drops the fraction, so a 5.5px bar width measures as 5px while the bar is still
        // drawn 5.5px wide.
        val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(progressIndicatorWidth.toInt(),
                View.MeasureSpec.EXACTLY)
        // Width is always the indicator width, whatever the parent offers; the height is
        // resolved from the given height spec.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec),
                View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }
}

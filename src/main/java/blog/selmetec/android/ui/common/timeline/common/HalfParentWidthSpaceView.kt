/*
 * A spacer whose width is half of its grandparent's measured width, less the width of the text
 * "00:" drawn with a bold, centred paint, and never below zero. The text size comes from a styled
 * attribute, defaulting to 10sp, and sets the paint's size, so the attributes must be read before
 * the first measure.
 */
package blog.selmetec.android.ui.common.timeline.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.graphics.spToPx
import app.injection.StyleableAttrs

class HalfParentWidthSpaceView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * The setter copies the size into the paint, so measureText in onMeasure always uses the
     * current size.
     */
    private var secondsTextSize: Float = 0f
        set(value) {
            field = value
            uiSecondsTextPaint.textSize = value
            invalidate()
        }

    private var uiSecondsTextPaint: Paint

    init {
        // The paint must exist before readAttributes runs, because the secondsTextSize setter
        // writes to it.
        uiSecondsTextPaint = Paint().apply {
            textSize = secondsTextSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Load attributes
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                    attrs, StyleableAttrs.HalfParentWidthSpaceView,
                    defStyleAttr, 0)
            secondsTextSize = typedArray.getDimension(StyleableAttrs.HalfParentWidthSpaceView_secondsTextSize, spToPx(10f, context))
        } catch (e: Exception) {
            // Keep the defaults when the attributes can't be read
        } finally {
            typedArray?.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Half of the grandparent's width, less the width of the "00:" label
        val parentParentView: View = parent.parent as View
        val secondsTextWidth = uiSecondsTextPaint.measureText("00:")
        // For example, a grandparent 1080px wide and a label 40px wide give 540 - 40 = 500px. A
        // grandparent narrower than twice the label gives 0.
        val width = (parentParentView.measuredWidth / 2 - secondsTextWidth.toInt()).coerceAtLeast(0)
        val myWidthSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY)
        setMeasuredDimension(myWidthSpec, heightMeasureSpec)
        // The computed width is also written into the layout params, so the parent's later passes
        // see the same width.
        layoutParams = layoutParams.apply {
            this.width = width
        }
        // With an EXACTLY spec, View's default measuring keeps this width and resolves the height
        // from the given spec.
        super.onMeasure(myWidthSpec, heightMeasureSpec)
    }
}

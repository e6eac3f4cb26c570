/*
 * Draws a progress border around the padded content area, then fills that area with overlayColor.
 * The outline grows along the edges in proportion to progress over max. All constructors lead to
 * the four-argument one, which sets the default colours and reads XML attributes when they are
 * given. Every property setter calls invalidate, so onDraw runs again. onDraw rebuilds both paints
 * from the current values and compares the progress length with running sums of edge lengths to
 * choose which edges to draw.
 */
package blog.selmetec.android.ui.common.borderprogress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import resources.ColorResourceIds
import app.injection.StyleableAttrs

class BorderProgress : View {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : this(context, attrs, defStyleAttr, 0)

  /**
   * This body runs after the property initializers below, so the colour initializers of 0 are
   * always replaced. Progress keeps its initializer of 10 only when there are no attributes; an
   * XML layout with no progress attribute gives 0.
   */
  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
      defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    color = ContextCompat.getColor(
        context,
        ColorResourceIds.progressOutline)
    overlayColor = ContextCompat.getColor(
        context,
        ColorResourceIds.progressFill)
    clockwise = true

    if (attrs != null) {
      val a: TypedArray = context.obtainStyledAttributes(
          attrs,
          StyleableAttrs.BorderProgressAttrs)

      // Each read falls back to a default when the attribute is absent, and each assignment goes
      // through a setter that invalidates the view.
      progress = a.getInt(StyleableAttrs.progress, 0)
      max = a.getInt(StyleableAttrs.max, 100)
      outlineWidth = a.getDimensionPixelSize(StyleableAttrs.outlineWidth, 6)
      color = a.getColor(StyleableAttrs.color, ContextCompat.getColor(
          context,
          ColorResourceIds.progressOutline))
      overlayColor = a.getColor(StyleableAttrs.overlayColor, ContextCompat.getColor(
          context,
          ColorResourceIds.progressFill))
      clockwise = a.getBoolean(StyleableAttrs.clockwise, true)
      a.recycle()
    }
  }


  var progress: Int = 10
    set(value) {
      field = value
      invalidate()
    }

  var max: Int = 100
    set(value) {
      field = value
      invalidate()
    }

  var outlineWidth: Int = 6
    set(value) {
      field = value
      invalidate()
    }

  var color: Int = 0
    set(value) {
      field = value
      invalidate()
    }

  var overlayColor: Int = 0
    set(value) {
      field = value
      invalidate()
    }

  var clockwise: Boolean = true
    set(value) {
      field = value
      invalidate()
    }

  /**
   * A new Paint is built on every access, so it reflects the current overlayColor and
   * outlineWidth.
   */
  private val fillPaint: Paint
    get() {
      val overlayPaint = Paint()

      overlayPaint.style = Paint.Style.FILL
      overlayPaint.isAntiAlias = true
      overlayPaint.color = overlayColor
      overlayPaint.strokeWidth = outlineWidth.toFloat()

      return overlayPaint
    }

  /**
   * The FILL style does not hide the lines, because Canvas.drawLine ignores the paint style and
   * strokes with strokeWidth centred on the given coordinates.
   */
  private val outlinePaint: Paint
    get() {
      val outlinePaint = Paint()

      outlinePaint.style = Paint.Style.FILL
      outlinePaint.isAntiAlias = true
      outlinePaint.color = color
      outlinePaint.strokeWidth = outlineWidth.toFloat()
      outlinePaint.strokeJoin = Paint.Join.ROUND

      return outlinePaint
    }

  override fun onDraw(canvas: Canvas) {
    canvas.save()
    val paddingLeftF: Float = paddingLeft.toFloat()
    // The bounds come from the measured size minus padding, so the border runs along the inside of
    // the padding.
    val paddingRightF: Float = measuredWidth - paddingRight.toFloat()
    val paddingTopF: Float = paddingTop.toFloat()
    val paddingBottomF: Float = measuredHeight - paddingBottom.toFloat()
    // Despite the names, horizontalHeight is the content width and verticalWidth is the content
    // height. The doubled pair adds up to the full perimeter.
    val horizontalHeight: Float = paddingRightF - paddingLeftF
    val horizontalWidth: Float = 2 * horizontalHeight
    val verticalWidth: Float = paddingBottomF - paddingTopF
    val verticalHeight: Float = 2 * verticalWidth
    val borderPerimeter: Float = horizontalWidth + verticalHeight
    // Progress becomes a length along the perimeter, clamped to one lap. For a 100 by 50 content
    // area the perimeter is 300, so progress 60 of max 100 gives 180.
    val rawProgressDelta: Float = borderPerimeter / max.toFloat() * progress
    val longProgressDelta: Float = Math.min(borderPerimeter,
        rawProgressDelta)

    // Clockwise travel starts at the top-left corner and runs along the top, down the right side,
    // leftwards along the bottom, then up the left side. Finished edges are drawn whole and the
    // current edge in part.
    if (clockwise) {

      // In the 100 by 50 example, 180 passes the 100 and 150 thresholds but stays below 250. So
      // the top and right edges are drawn whole, and the bottom runs from right minus 30 to right.
      if (longProgressDelta < horizontalHeight) {
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingLeftF + longProgressDelta,
            paddingTopF,
            outlinePaint)
      } else if (longProgressDelta < horizontalHeight + verticalWidth) {
        // TOP line
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingRightF,
            paddingTopF,
            outlinePaint)
        // RIGHT line
        canvas.drawLine(paddingRightF,
            paddingTopF,
            paddingRightF,
            paddingTopF + longProgressDelta - horizontalHeight,
            outlinePaint)
      } else if (longProgressDelta < horizontalWidth + verticalWidth) {
        // TOP line
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingRightF,
            paddingTopF,
            outlinePaint)
        // RIGHT line
        canvas.drawLine(paddingRightF,
            paddingTopF,
            paddingRightF,
            paddingBottomF,
            outlinePaint)
        // BOTTOM line (right part)
        canvas.drawLine(paddingRightF -
            (longProgressDelta - (verticalWidth + horizontalHeight)),
            paddingBottomF,
            paddingRightF,
            paddingBottomF,
            outlinePaint)

      } else {
        // TOP line
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingRightF,
            paddingTopF,
            outlinePaint)
        // RIGHT line
        canvas.drawLine(paddingRightF,
            paddingTopF,
            paddingRightF,
            paddingBottomF,
            outlinePaint)
        // BOTTOM line
        canvas.drawLine(paddingLeftF,
            paddingBottomF,
            paddingRightF,
            paddingBottomF,
            outlinePaint)
        // LEFT line (bottom segment)
        canvas.drawLine(paddingLeftF,
            borderPerimeter + paddingTopF -
                longProgressDelta,
            paddingLeftF,
            paddingBottomF,
            outlinePaint)
      }
    } else {
      // Counter-clockwise travel also starts top-left, but goes down the left side, along the
      // bottom, up the right side, then leftwards along the top.
      if (longProgressDelta < verticalWidth) {
        // LEFT line
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingLeftF,
            paddingTopF + longProgressDelta,
            outlinePaint)
      } else if (longProgressDelta < horizontalHeight + verticalWidth) {
        // LEFT line
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingLeftF,
            paddingBottomF,
            outlinePaint)
        // BOTTOM line (left part)
        canvas.drawLine(paddingLeftF,
            paddingBottomF,
            paddingLeftF + longProgressDelta - verticalWidth,
            paddingBottomF,
            outlinePaint)
      } else if (longProgressDelta < horizontalHeight + verticalHeight) {
        // LEFT line
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingLeftF,
            paddingBottomF,
            outlinePaint)
        // BOTTOM line
        canvas.drawLine(paddingLeftF,
            paddingBottomF,
            paddingRightF,
            paddingBottomF,
            outlinePaint)
        // RIGHT line
        canvas.drawLine(paddingRightF,
            paddingBottomF -
                (longProgressDelta -
                    (horizontalHeight + verticalWidth)),
            paddingRightF,
            paddingBottomF,
            outlinePaint)
      } else {
        // LEFT line
        canvas.drawLine(paddingLeftF,
            paddingTopF,
            paddingLeftF,
            paddingBottomF,
            outlinePaint)
        // BOTTOM line
        canvas.drawLine(paddingLeftF,
            paddingBottomF,
            paddingRightF,
            paddingBottomF,
            outlinePaint)
        // RIGHT line
        canvas.drawLine(paddingRightF,
            paddingTopF,
            paddingRightF,
            paddingBottomF,
            outlinePaint)
        // TOP line (right part)
        canvas.drawLine(borderPerimeter +
            paddingLeftF -
            longProgressDelta,
            paddingTopF,
            paddingRightF,
            paddingTopF,
            outlinePaint)
      }
    }

    // The fill is drawn after the outline, so an opaque overlayColor covers the inner half of each
    // stroke.
    canvas.drawRect(paddingLeftF,
        paddingTopF,
        paddingRightF,
        paddingBottomF,
        fillPaint)
  }

}

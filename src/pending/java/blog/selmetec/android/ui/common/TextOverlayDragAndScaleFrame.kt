/*
 * Hosts an EditText as the first child and lets the user move and resize it on screen, reporting
 * its geometry in Full HD coordinates. While enabled, four corner handles define the box. Touches
 * on the frame move one corner and realign the others. A long press on the EditText followed by a
 * drag shifts all corners. Each draw takes the corners' bounding box and writes it back to the
 * EditText's position and layout size. While disabled, the EditText wraps its content and only a
 * solid outline is drawn; the scaled properties use a ratio fixed on first use, so orientation
 * must be set before any of them is read.
 */
package blog.selmetec.android.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import blog.selmetec.android.R
import blog.selmetec.android.domain.entities.Orientation
import blog.selmetec.android.domain.entities.Orientation.LANDSCAPE
import blog.selmetec.android.domain.entities.Orientation.PORTRAIT
import blog.selmetec.android.model.SceneOverlay
import blog.selmetec.android.ui.common.TextOverlayDragAndScaleFrame.TouchMode.DRAGGING
import blog.selmetec.android.ui.common.TextOverlayDragAndScaleFrame.TouchMode.NONE
import blog.selmetec.android.ui.common.TextOverlayDragAndScaleFrame.TouchMode.SCALE
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Positions and sizes are kept in view pixels; the scaled properties convert them
 * to Full HD coordinates.
 */
class TextOverlayDragAndScaleFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * SCALE is entered by pressing near a corner and DRAGGING by a long press on the EditText.
     * Both return to NONE on ACTION_UP, and neither is entered while the frame is disabled.
     */
    enum class TouchMode {
        SCALE,
        DRAGGING,
        NONE
    }

    /**
     * setEnabled(true) places the corners as 0 top-left, 1 top-right, 2 bottom-right and 3
     * bottom-left. Each handle owns its own Point, and all start at (0,0), which dispatchDraw and
     * onTouchEvent treat as not yet placed.
     */
    private val corners: List<CornerHandle> = List(4) {
        CornerHandle(context, R.drawable.ic_corner_dot, Point())
    }
    /**
     * Index of the corner being scaled, or -1 when none. It is set on ACTION_DOWN and keeps its
     * value after ACTION_UP until the next press or setEnabled(true).
     */
    private var activeCorner: Int = 0
    /**
     * 1 when corner 0 or 2 is held, 2 when corner 1 or 3 is held, -1 when none. It picks which
     * pair of corners defines the rectangle while scaling.
     */
    private var scaleDirection: Int = -1
    private var touchMode: TouchMode = NONE
    /**
     * Read only on the first access of the lazy ratio, height and text size below; later changes
     * do not update them.
     */
    var orientation: Orientation = LANDSCAPE

    /**
     * Assumes the first child is an EditText; a missing child or a child of another type throws on
     * access.
     */
    val editText: EditText
        get() = getChildAt(0) as EditText
    /**
     * Shared by every branch of dispatchDraw, so each branch sets the fields it relies on before
     * drawing.
     */
    var paint: Paint = Paint()

    /**
     * Receives the EditText's touch events other than ACTION_MOVE from the listener in
     * onAttachedToWindow; a long press while enabled switches to dragging.
     */
    val longPressGesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            touchMode = if (isEnabled) DRAGGING else NONE
        }
    })

    init {
        isFocusable = true
    }

    /**
     * Output width over the usable screen width, which is the display width minus 16dp. Example: a
     * 1080 px display at density 3 loses 48 px, leaving 1032, so the ratio is 1920 / 1032 ≈ 1.86
     * in landscape and 1080 / 1032 ≈ 1.05 in portrait.
     */
    private val screenRatioLazy: Lazy<Float> = lazy {
        val screenWidthInPixels = (if (orientation == LANDSCAPE) 1920 else 1080).toFloat()
        val resources =  resources
        val displayMetrics = resources.displayMetrics
        val screenPixelWidth = displayMetrics.widthPixels.toFloat() - (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                displayMetrics
        ))
        screenWidthInPixels / screenPixelWidth
    }
    val SCREEN_WIDTH_TO_FULL_HD_RATIO: Float
        get() = screenRatioLazy.value

    /**
     * Usable screen width in view pixels, computed the same way as above; setEnabled(true) centers
     * new text within it.
     */
    private val defaultWidthLazy: Lazy<Float> = lazy {
        (resources.displayMetrics.widthPixels.toFloat() - (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                resources.displayMetrics
        )))
    }
    val DEFAULT_WIDTH: Float
        get() = defaultWidthLazy.value

    /**
     * Output height mapped back to view pixels; with the 1.86 landscape ratio, 1080 / 1.86 ≈
     * 580.5, keeping the output's 16:9 shape.
     */
    private val defaultHeightLazy: Lazy<Float> = lazy {
        (if (orientation == PORTRAIT) 1920 else 1080).toFloat() / SCREEN_WIDTH_TO_FULL_HD_RATIO
    }
    val DEFAULT_HEIGHT: Float
        get() = defaultHeightLazy.value

    private val defaultTextSizeLazy: Lazy<Float> = lazy {
        val screenWidth = (resources.displayMetrics.widthPixels.toFloat() - (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                resources.displayMetrics
        )))
        val textSizeBaseOnScreenWidth =
                screenWidth / (if (orientation == LANDSCAPE) 1920f else 1080f)

        // Scales the overlay's default pixel size by the share of the output width the screen
        // covers, adjusted by density over 3. At density 3 and 1032 px in landscape, the factor is
        // 1032 / 1920 ≈ 0.54.
        val exportRatio = textSizeBaseOnScreenWidth / (resources.displayMetrics.density / 3)
        SceneOverlay.TextSize.getPixelSize(SceneOverlay.DEFAULT_TEXT_SIZE) * exportRatio
    }
    val DEFAULT_TEXT_SIZE: Float
        get() = defaultTextSizeLazy.value

    /**
     * Width in view pixels. While enabled the stored value is returned; while disabled the
     * EditText's measured width is returned. Storing 0 writes WRAP_CONTENT, which setEnabled(true)
     * checks to decide whether to size the box from the text.
     */
    private var customWidth: Int = 0
        get() = if (isEnabled) field else editText.width
        set(customWidth) {
            field = if (customWidth == 0) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                customWidth
            }

            // Setting the layout params makes the EditText take the new width on its next layout.
            editText.layoutParams = editText.layoutParams.apply {
                width = field
            }
            invalidate()
        }

    /**
     * Converts through the ratio in both directions. With ratio 1.86, setting 500 stores round(500
     * / 1.86) = 269 view pixels, and reading back gives round(269 × 1.86) = 500.
     */
    var scaledWidth: Int
        get() = (customWidth * SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        set(width) {
            customWidth = (width / SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        }

    /**
     * Height counterpart of customWidth, with the same enabled/disabled and 0-to-WRAP_CONTENT
     * rules.
     */
    private var customHeight: Int = 0
        get() = if (isEnabled) field else editText.height
        set(height) {
            field = if (height == 0) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                height
            }
            editText.layoutParams = editText.layoutParams.apply {
                this.height = field
            }
            invalidate()
        }

    /**
     * Uses the same width-based ratio as scaledWidth.
     */
    var scaledHeight: Int
        get() = (customHeight * SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        set(height) {
            customHeight = (height / SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        }

    /**
     * Height of the current text, or of the hint when the text is empty, when laid out at the
     * EditText's text size (DEFAULT_TEXT_SIZE if that is 0), plus vertical padding.
     */
    private val textHeight: Int
        get() {
            val textPaint = TextPaint(editText.paint).apply {
                textSize = if (editText.textSize == 0f) DEFAULT_TEXT_SIZE else {
                    editText.textSize
                }
            }

            // Wraps at textWidth when the frame has no width yet or the text fits in it, and
            // otherwise at the frame width. For example, text 1200 px wide in a 1000 px frame
            // wraps at 1000, giving more lines and a greater height.
            return StaticLayout(
                    if (editText.text.isEmpty()) editText.hint else editText.text,
                    textPaint,
                    if (width == 0 || textWidth <= width) textWidth else width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    1f,
                    false
            ).height + editText.paddingTop + editText.paddingBottom
        }

    /**
     * Single-line width of the text or hint at the same size, plus start and end padding,
     * truncated to Int.
     */
    private val textWidth: Int
        get() {
            val textPaint = TextPaint(editText.paint).apply {
                textSize = if (editText.textSize == 0f) DEFAULT_TEXT_SIZE else {
                    editText.textSize
                }
            }

            return (
                    editText.paddingStart +
                            textPaint.measureText(if (editText.text.isEmpty()) "${editText.hint}" else "${editText.text}") +
                            editText.paddingEnd
                    ).toInt()
        }

    /**
     * Left edge of the EditText in view pixels, -1 until set; every write moves the EditText
     * through its x.
     */
    private var positionX: Int = -1
        get() = field
        set(x) {
            field = x
            editText.x = positionX.toFloat()
        }

    /**
     * Full HD counterpart of positionX, converted as in scaledWidth.
     */
    var scaledPositionX: Int
        get() = (positionX * SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        set(x) {
            positionX = (x / SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        }

    /**
     * Top edge of the EditText in view pixels, -1 until set; every write moves the EditText
     * through its y.
     */
    private var positionY: Int = -1
        get() = field
        set(y) {
            field = y
            editText.y = positionY.toFloat()
        }

    var scaledPositionY: Int
        get() = (positionY * SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        set(y) {
            positionY = (y / SCREEN_WIDTH_TO_FULL_HD_RATIO).roundToInt()
        }

    /**
     * Children are drawn first, so the outline and dots appear over the EditText.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // While enabled, nothing is drawn until a corner has been placed.
        when {
            isEnabled -> when {
                corners.isEmpty() -> return
                // All four corners at (0,0) means setEnabled(true) has not placed them yet, so
                // only the children are drawn.
                corners.all { it.point.x == 0 && it.point.y == 0 } -> return
            }

        }

        paint.run {
            isAntiAlias = true
            isDither = true
            strokeJoin = Paint.Join.ROUND
        }

        if (isEnabled) {
            // Takes the bounding box of the four corners, so the box is correct whatever roles the
            // corners have after scaling. For example, corners (100,50), (300,50), (300,150) and
            // (100,150) give left 100, top 50, right 300 and bottom 150.
            var leftmostX = corners.first().x2
            var topmostY = corners.first().y2
            var rightmostX = corners[2].x2
            var bottomY = corners.first().y2

            for (i in 1 until corners.size) {
                if (leftmostX > corners[i].x2) leftmostX = corners[i].x2
                if (topmostY > corners[i].y2) topmostY = corners[i].y2
                if (rightmostX < corners[i].x2) rightmostX = corners[i].x2
                if (bottomY < corners[i].y2) bottomY = corners[i].y2
            }

            // Draw the dashed border.
            leftmostX = max(1, leftmostX)
            // Left and top are kept at 1 or more, and right and bottom stay within the canvas, so
            // a box dragged partly out of view is cut at the edges.
            topmostY = max(1, topmostY)
            bottomY = min(canvas.height, bottomY)
            rightmostX = min(canvas.width, rightmostX)

            if (leftmostX != 0 ||
                    topmostY != 0 ||
                    bottomY != 0 ||
                    rightmostX != 0) {
                // Writes the box back into the EditText's position and size, so while enabled the
                // corners decide its geometry. The example above gives position (100,50) and size
                // 200 by 100; a zero width or height becomes WRAP_CONTENT through the setters.
                positionX = leftmostX

                positionY = topmostY

                customWidth = rightmostX - leftmostX

                customHeight = bottomY - topmostY
            }

            paint.apply {
                pathEffect = DashPathEffect(FloatArray(2) { 10f }, 0f)
                style = Paint.Style.STROKE
                color = Color.parseColor("#AADB1255")
                strokeWidth = 2f
            }
            canvas.drawRect(
                    leftmostX.toFloat(),
                    topmostY.toFloat(),
                    rightmostX.toFloat(),
                    bottomY.toFloat(),
                    paint
            )

            // Draw the dots.
            paint.run {
                color = Color.BLUE
                strokeWidth = 0f
            }
            // Each dot bitmap is centered on its corner but kept at least half inside the canvas;
            // the vertical offset also uses the bitmap width.
            corners.forEachIndexed { index, cornerHandle ->
                canvas.drawBitmap(
                        cornerHandle.bitmap,
                        (cornerHandle.x2 - corners[index].bitmapWidth / 2f)
                                .coerceAtLeast(-corners[index].bitmapWidth / 2f)
                                .coerceAtMost(canvas.width - corners[index].bitmapWidth / 2f),
                        (cornerHandle.y2 - corners[index].bitmapWidth / 2f)
                                .coerceAtLeast(-corners[index].bitmapWidth / 2f)
                                .coerceAtMost(canvas.height - corners[index].bitmapWidth / 2f),
                        paint
                )
            }
        } else {
            paint.apply {
                style = Paint.Style.STROKE
                color = Color.parseColor("#AADB1255")
                strokeWidth = 2f
            }
            // Clears any dash left on the shared paint by an enabled draw, so the disabled outline
            // is solid.
            paint.pathEffect = null
            canvas.drawRect(
                    editText.x,
                    editText.y,
                    editText.x + editText.width,
                    editText.y + editText.height,
                    paint
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Last raw touch position while dragging; -1 when unset.
        var rawX = -1
        var rawY = -1
        // Stops the EditText from handling long clicks itself, so the detector's long press can
        // start dragging instead.
        editText.isLongClickable = false
        editText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, ev: MotionEvent): Boolean {
                when (ev.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // The first move after a reset only records the raw position, so that move
                        // gives offset 0 rather than a jump measured from -1.
                        if (rawX == -1 && rawY == -1) {
                            rawX = ev.rawX.toInt()
                            rawY = ev.rawY.toInt()
                        }
                        // Raw screen coordinates stay stable while the EditText moves under the
                        // finger. Returning true keeps the EditText from handling the move;
                        // returning false lets it handle the move as usual.
                        return if (touchMode == DRAGGING) {
                            val offsetX = ev.rawX.toInt() - rawX
                            val offsetY = ev.rawY.toInt() - rawY
                            // Only the corners are shifted; the EditText follows when the frame is
                            // next drawn and the bounding box is written back.
                            corners.forEach {
                                it.x2 += offsetX
                                it.y2 += offsetY
                            }
                            rawX = ev.rawX.toInt()
                            rawY = ev.rawY.toInt()
                            true
                        } else {
                            false
                        }
                    }
                    // Passes the up event to the detector so it can end its long-press tracking,
                    // then clears the dragging state. Returning false lets the EditText handle the
                    // up event itself.
                    MotionEvent.ACTION_UP -> {
                        longPressGesture.onTouchEvent(ev)
                        touchMode = NONE
                        rawX = -1
                        rawY = -1
                        return false
                    }
                    else -> return longPressGesture.onTouchEvent(ev)
                }
            }
        })
    }

    /**
     * Always returns true, so the frame keeps receiving the rest of a gesture after ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val pointX = event.x.toInt()
        val pointY = event.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                if (touchMode == NONE || touchMode == SCALE) {
                    // Hit testing runs only once some corner has both coordinates non-zero, which
                    // means setEnabled(true) has placed them.
                    if (corners.any { it.point.x != 0 && it.point.y != 0 }) {
                        activeCorner = -1

                        scaleDirection = -1
                        // Searches from corner 3 down, so where handles overlap the higher index
                        // wins. The hit radius is the full bitmap width: with width 48 and a
                        // corner at (100,100), a touch at (130,130) is about 42.4 away and hits.
                        for (i in corners.size - 1 downTo 0) {
                            val cornerX = corners[i].x2
                            val cornerY = corners[i].y2

                            paint.color = Color.CYAN
                            val distanceFromCenter =
                                    Math.sqrt(((cornerX - pointX) * (cornerX - pointX) + (cornerY - pointY) * (cornerY - pointY)).toDouble())
                            if (distanceFromCenter < corners[i].bitmapWidth) {
                                touchMode = if(isEnabled) SCALE else NONE
                                activeCorner = i
                                scaleDirection = if (i == 1 || i == 3) 2 else 1
                                invalidate()
                                break
                            }
                            invalidate()
                        }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeCorner > -1) {
                    if (touchMode == SCALE) {
                        // The held corner follows the finger, then the other two are rebuilt from
                        // the pair that includes it, so all four stay on an axis-aligned
                        // rectangle.
                        corners[activeCorner].x2 = pointX
                        corners[activeCorner].y2 = pointY

                        paint.color = Color.CYAN
                        if (scaleDirection == 1) {
                            // With corner 0 or 2 held, corner 1 becomes (x of 0, y of 2) and
                            // corner 3 becomes (x of 2, y of 0). For example, 0 at (100,50) and 2
                            // at (300,150) put 1 at (100,150) and 3 at (300,50); dispatchDraw
                            // takes the min and max, so the box is unaffected.
                            corners[1].x2 = corners[0].x2
                            corners[1].y2 = corners[2].y2

                            corners[3].x2 = corners[2].x2
                            corners[3].y2 = corners[0].y2
                        } else {
                            // With corner 1 or 3 held, corners 0 and 2 are rebuilt the same way
                            // from corners 1 and 3.
                            corners[0].x2 = corners[1].x2
                            corners[0].y2 = corners[3].y2

                            corners[2].x2 = corners[3].x2
                            corners[2].y2 = corners[1].y2
                        }
                        invalidate()  // redraws the dots
                    }
                }
            }
            // Ends scaling; activeCorner keeps its value until the next ACTION_DOWN.
            MotionEvent.ACTION_UP -> touchMode = NONE
        }

        invalidate()

        return true
    }

    /**
     * super is called first, so when enabling, the size getters below already return the stored
     * values rather than the measured ones.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (!enabled) {
            // Reset editText size to original.
            editText.layoutParams = editText.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            invalidate()
        } else {

            // Only when both sizes hold WRAP_CONTENT, which the setters store for an input of 0,
            // is the box sized from the text and centered; otherwise the previous size is kept.
            if (customHeight == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    customWidth == ViewGroup.LayoutParams.WRAP_CONTENT
            ) {
                customWidth = textWidth
                customHeight = textHeight
                // Center on screen
                positionX = ((DEFAULT_WIDTH - textWidth) / 2f).toInt()
                // Example: DEFAULT_WIDTH 1032 and text 400 wide give x = 316; y is centered within
                // DEFAULT_HEIGHT the same way.
                positionY = ((DEFAULT_HEIGHT - textHeight) / 2f).toInt()
            }

            // Places the corners clockwise from top-left around the EditText's current position
            // and stored size, and the next draw turns them back into the same box.
            corners[0].x2 = editText.x.toInt()
            corners[0].y2 = editText.y.toInt()

            corners[1].x2 = editText.x.toInt() + customWidth
            corners[1].y2 = editText.y.toInt()

            corners[2].x2 = editText.x.toInt() + customWidth
            corners[2].y2 = editText.y.toInt() + customHeight

            corners[3].x2 = editText.x.toInt()
            corners[3].y2 = editText.y.toInt() + customHeight

            activeCorner = -1
            scaleDirection = -1
            invalidate()
        }
    }

    /**
     * Pairs a dot bitmap with a Point; x2 and y2 read and write that Point directly, so a change
     * through either is seen by both.
     */
    class CornerHandle(
            private val context: Context,
            drawableId: Int,
            val point: Point
    ) {
        val bitmap: Bitmap

        init {
            // Render the drawable into a bitmap.
            val shapeDrawable = ContextCompat.getDrawable(context, drawableId)!!
            // The !! throws if the resource yields no drawable. mutate keeps this drawable's state
            // from being shared with other drawables loaded from the same resource.
            val compatDrawable = DrawableCompat.wrap(shapeDrawable).mutate()
            // The bitmap takes the drawable's intrinsic size, and bitmapWidth serves as both the
            // drawing offset and the touch hit radius.
            bitmap = Bitmap.createBitmap(
                    compatDrawable.intrinsicWidth,
                    compatDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            compatDrawable.setBounds(0, 0, canvas.width, canvas.height)
            compatDrawable.draw(canvas)
        }

        val bitmapWidth: Int
            get() = bitmap.width

        var x2: Int
            get() = point.x
            set(x) {
                point.x = x
            }

        var y2: Int
            get() = point.y
            set(y) {
                point.y = y
            }
    }
}

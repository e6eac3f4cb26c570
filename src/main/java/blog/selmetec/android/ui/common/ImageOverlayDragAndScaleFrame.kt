/*
 * A FrameLayout overlay that lets the user select a child, move it with a long press followed by a
 * drag, resize it by dragging one of four corner handles, and tap a delete handle beside it. Touch
 * handling only changes the shared handle positions and the touchMode, scaleHandleIndex and
 * scaleCorner fields. On the next dispatchDraw, the bounding box of the handles is written back
 * into the selected child's x, y and layout size, and changes are reported through callbacks and
 * PublishSubjects. The FullHd getters and setters convert between on-screen pixels and a
 * coordinate space whose width is the orientation's defaultWidth.
 */
package blog.selmetec.android.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.Consumer
import androidx.core.view.children
import blog.selmetec.android.ui.common.ImageOverlayDragAndScaleFrame.TouchMode.DRAGGING
import blog.selmetec.android.ui.common.ImageOverlayDragAndScaleFrame.TouchMode.NONE
import blog.selmetec.android.ui.common.ImageOverlayDragAndScaleFrame.TouchMode.SCALE
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.subjects.PublishSubject
import app.injection.DrawableResourceIds
import app.injection.StyleableAttrs
import kotlin.math.roundToInt
import kotlin.math.sqrt

class ImageOverlayDragAndScaleFrame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0,
                                                              defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Index of the handle grabbed on ACTION_DOWN, or -1 when none is grabbed. ACTION_MOVE moves a
     * handle only while this is above -1 and touchMode is SCALE.
     */
    private var scaleHandleIndex: Int = 0
    /**
     * Receives selectedView, which may be null, when the delete handle is tapped.
     * onPositionChanged fires from dispatchDraw only when the bounds derived from the handles
     * differ from the child's current ones.
     */
    var onDeleteClicked: Consumer<View?>? = null
    var onPositionChanged: Consumer<View>? = null

    /**
     * Lazy, so the display width in pixels is read on first use rather than during field
     * initialisation.
     */
    private val screenWidth: Lazy<Float> = lazy { resources.displayMetrics.widthPixels.toFloat() }

    /**
     * The factor depends on defaultWidth, so it is recomputed on every change.
     */
    var orientation: Orientation = Orientation.LANDSCAPE
        set(value) {
            field = value
            SCREEN_WIDTH_FACTOR = getScreenWidthFactor()
        }

    /**
     * Set from the styled attribute in init. It also shrinks the usable width in every FullHd
     * conversion.
     */
    var marginFromTheEdgeOfScreen: Float = 0f
        set(value) {
            field = value
            SCREEN_WIDTH_FACTOR = getScreenWidthFactor()
            invalidate()
        }

    /**
     * Computed as (screen width − 2·margin) / defaultWidth / (density / 3). For example, 1080 px,
     * a margin of 40, a defaultWidth of 1000 and a density of 2 give 1000 / 1000 / 0.667 = 1.5.
     * The initializer runs before init sets the margin, so the margin setter recomputes it there.
     */
    var SCREEN_WIDTH_FACTOR: Float =
            (getSCREEN_WIDTH() - 2 * marginFromTheEdgeOfScreen) / orientation.defaultWidth / (context.resources.displayMetrics.density / 3)
        private set

    /**
     * Puts handle 0 at the child's top-left, 1 at top-right, 2 at bottom-right and 3 at
     * bottom-left, using the measured size. It then clears any grabbed handle and emits
     * childSelected. Assigning null only stores null, and the handles keep their positions.
     */
    var selectedView: View? = null
        set(view) {
            field = view
            view?.also {
                handles[0].setX(it.x.toInt())
                handles[0].setY(it.y.toInt())
                handles[1].setX(it.x.toInt() + it.measuredWidth)
                handles[1].setY(it.y.toInt())
                handles[2].setX(it.x.toInt() + it.measuredWidth)
                handles[2].setY(it.y.toInt() + it.measuredHeight)
                handles[3].setX(it.x.toInt())
                handles[3].setY(it.y.toInt() + it.measuredHeight)
                scaleHandleIndex = -1
                scaleCorner = -1
                invalidate()
                childSelected.onNext(it)
            }
        }

    // 1 while handle 0 or 2 is dragged, 2 while handle 1 or 3 is, -1 when none is
    private var scaleCorner: Int = -1
    /**
     * DRAGGING comes from a long press and SCALE from an ACTION_DOWN on a handle. Both the frame
     * and the child listener reset it to NONE on ACTION_UP.
     */
    private var touchMode: TouchMode = NONE
    /**
     * All four handles start at (0,0), which dispatchDraw treats as not yet placed.
     */
    private val handles: MutableList<CornerHandle> = MutableList(4) { CornerHandle(context, DrawableResourceIds.cornerHandle, Point()) }
    /**
     * drawSelectionFrame writes this position on every draw, and onTouchEvent hit-tests against
     * it.
     */
    private val deleteHandle: DeleteHandle = DeleteHandle(context, Point())

    fun getSCREEN_WIDTH() = screenWidth.value

    fun getScreenWidthFactor(): Float =
            (getSCREEN_WIDTH() - 2 * marginFromTheEdgeOfScreen) / orientation.defaultWidth / (context.resources.displayMetrics.density / 3)

    /**
     * The subjects are created on first access. A PublishSubject delivers only to observers
     * already subscribed, so earlier emissions are not replayed.
     */
    val childSelected: PublishSubject<View> by lazy {
        PublishSubject.create<View>()
    }

    val positionChangedSubject: PublishSubject<View> by lazy {
        PublishSubject.create<View>()
    }

    val childrenChanged: PublishSubject<List<View>> by lazy {
        PublishSubject.create<List<View>>()
    }

    val deleteClickedSubject: PublishSubject<View> by lazy {
        PublishSubject.create<View>()
    }

    val dragStateSubject: PublishSubject<Boolean> by lazy {
        PublishSubject.create<Boolean>()
    }

    /**
     * Shared between drawing and touch handling. dispatchDraw resets its style, colour, width and
     * dash effect before each use.
     */
    var paint: Paint = Paint()

    init {
        isFocusable = true
        // The margin is read as a pixel dimension with a default of 0, and the TypedArray is
        // recycled even if reading throws.
        context.obtainStyledAttributes(attrs, StyleableAttrs.ImageOverlayDragAndScaleFrame).run {
            try {
                this@ImageOverlayDragAndScaleFrame.marginFromTheEdgeOfScreen = this.getDimensionPixelSize(StyleableAttrs.ImageOverlayDragAndScaleFrame_marginFromTheEdgeOfScreen, 0).toFloat()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Fed by the child touch listener. A long press while enabled gives haptic feedback that
     * ignores the user's setting and arms dragging.
     */
    val longPressGesture: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(event: MotionEvent) {
            touchMode = if (isEnabled) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                DRAGGING
            } else NONE
        }
    })

    /**
     * Children are drawn first and the overlay on top. The overlay is drawn only when the frame is
     * enabled and some handle has left the origin.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (isEnabled && handles.isNotEmpty() && handles.any { it.position.x != 0 || it.position.y != 0 }) {
            var bitmapWidth: Float
            var bitmapHeight: Float
            var minX: Int
            var minY: Int
            var maxX: Int
            var canvasWidth: Float
            var canvasHeight: Float
            paint.isAntiAlias = true
            paint.isDither = true
            paint.strokeJoin = Paint.Join.ROUND
            selectedView?.also { view ->
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#AADB1255")
                paint.strokeWidth = 2.0f
                paint.pathEffect = DashPathEffect(floatArrayOf(5.0f, 10.0f), 0.0f)
                drawSelectionFrame(canvas)
                // Bounding box of the handles. Corners (100,50), (300,50), (300,200) and (100,200)
                // give minX 100, minY 50, maxX 300 and maxY 200.
                minX = handles[0].x
                minY = handles[0].y
                maxX = handles[2].x
                var maxY = handles[0].y
                var i = 1
                val size = handles.size
                while (i < size) {
                    if (minX > handles[i].x) minX = handles[i].x
                    if (minY > handles[i].y) minY = handles[i].y
                    if (maxX < handles[i].x) maxX = handles[i].x
                    if (maxY < handles[i].y) maxY = handles[i].y
                    i++
                }
                // Despite the names, these are the left and top edges, kept at 1 or more, and the
                // right and bottom edges, capped at the canvas size. A handle dragged to x = −20
                // yields a left edge of 1.
                val bitmapWidth2: Int = minX.coerceAtLeast(1)
                val bitmapHeight2: Int = minY.coerceAtLeast(1)
                val canvasHeight2 = maxY.coerceAtMost(canvas.height)
                val canvasWidth2 = maxX.coerceAtMost(canvas.width)
                // Left and top are at least 1, so this branch runs on every draw that has a
                // selection.
                if (bitmapWidth2 != 0 || bitmapHeight2 != 0 || canvasHeight2 != 0 || canvasWidth2 != 0) {
                    // The comparison is made before overwriting the view, so redraws with
                    // unchanged handles emit nothing. The example above gives x 100, y 50, width
                    // 200 and height 150.
                    val positionChanged = bitmapWidth2.toFloat() != view.x || bitmapHeight2.toFloat() != view.y || canvasWidth2 - bitmapWidth2 != view.layoutParams.width || canvasHeight2 - bitmapHeight2 != view.layoutParams.height
                    view.x = bitmapWidth2.toFloat()
                    view.y = bitmapHeight2.toFloat()
                    view.layoutParams.apply {
                        width = canvasWidth2 - bitmapWidth2
                        height = canvasHeight2 - bitmapHeight2
                    }
                    // Reassigning the same params object makes the view request a new layout with
                    // the new size.
                    view.layoutParams = view.layoutParams
                    if (positionChanged) {
                        onPositionChanged?.accept(view)
                        positionChangedSubject.onNext(view)
                    }
                }
                // The outline uses equal 10 px dashes and gaps, replacing the 5/10 pattern set
                // before drawSelectionFrame.
                val intervalCount = 2
                val dashIntervals = FloatArray(intervalCount)
                for (i6 in 0 until intervalCount) {
                    dashIntervals[i6] = 10f
                }
                paint.pathEffect = DashPathEffect(dashIntervals, 0f)

                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#AADB1255")
                paint.strokeWidth = 2f
                canvas.drawRect(bitmapWidth2.toFloat(), bitmapHeight2.toFloat(), canvasWidth2.toFloat(), canvasHeight2.toFloat(), paint)

                paint.color = Color.BLUE
                paint.strokeWidth = 0f
                // Each handle bitmap is centred on its corner, with bitmapWidth used for both
                // axes. It is clamped so that at most half of it leaves the canvas. A 40 px bitmap
                // at a corner x of 0 is drawn at −20, and one at canvas.width + 30 is drawn at
                // canvas.width − 20.
                for (handle: CornerHandle in handles) {
                    bitmapWidth = handle.x - handle.bitmapWidth / 2f
                    bitmapHeight = handle.y - handle.bitmapWidth / 2f
                    canvasWidth = bitmapWidth.coerceAtLeast(-handle.bitmapWidth / 2f).coerceAtMost(canvas.width - handle.bitmapWidth / 2f)
                    canvasHeight = bitmapHeight.coerceAtLeast(-handle.bitmapWidth / 2f).coerceAtMost(canvas.height - handle.bitmapWidth / 2f)
                    canvas.drawBitmap(handle.bitmap, canvasWidth, canvasHeight, paint)
                }
            }
        }
    }

    /**
     * Calls super.dispatchDraw again, so the children are drawn a second time before the delete
     * link.
     */
    private fun drawSelectionFrame(canvas: Canvas) {
        super.dispatchDraw(canvas)
        selectedView?.also { child ->
            // when there is no room to the right of the view, the delete handle goes to its left
            val toTheRightOfView = child.x + child.width + deleteHandle.bitmapWidth >= width - deleteHandle.bitmapWidth
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                color = Color.parseColor("#AADB1255")
                strokeWidth = 2.0f
                isAntiAlias = true
                pathEffect = DashPathEffect(floatArrayOf(5.0f, 15.0f), 0.0f)
            }
            // With a frame width of 1000, a 40 px handle and a child at x 100 that is 200 wide,
            // the handle goes right: left = 340 and the line runs 300→340. A child at x 800 fails
            // the room test, so left = 720 and the line runs 800→720.
            val left = if (toTheRightOfView) child.x - (deleteHandle.bitmapWidth * 2f) else child.x + child.width + deleteHandle.bitmapWidth
            val endX = if (toTheRightOfView) child.x else child.x + child.width
            val startY = if (toTheRightOfView) (child.x - (deleteHandle.bitmapWidth * 2f)) else (child.x + child.width + deleteHandle.bitmapWidth)
            val startYAndEndYValue = (child.y + child.height / 2)
            // A stroked rectangle whose top equals its bottom draws a horizontal dashed line at
            // the child's vertical middle.
            canvas.drawRect(
                    endX,
                    startYAndEndYValue,
                    startY,
                    startYAndEndYValue,
                    paint
            )
            canvas.drawBitmap(deleteHandle.bitmap, left, startYAndEndYValue - deleteHandle.bitmapHeight / 2, null)
            // The stored point is the bitmap's left edge at its vertical centre, and the delete
            // hit test measures distance from that point.
            deleteHandle.setX(left.toInt())
            deleteHandle.setY(startYAndEndYValue.toInt())
        }
    }

    /**
     * Multiplies by defaultWidth / usable width, rounds, and clamps to 0..defaultWidth. With 1000
     * px usable and a defaultWidth of 2000, an x of 150 becomes 300. The setters divide without
     * clamping.
     */
    fun getFullHdX(view: View) = (view.x * screenWidthToFullHDRation).roundToInt().coerceAtMost(orientation.defaultWidth).coerceAtLeast(0)

    private val screenWidthToFullHDRation: Float
        get() = orientation.defaultWidth / (getSCREEN_WIDTH() - 2 * marginFromTheEdgeOfScreen)

    /**
     * The reciprocal of the ratio above, equal to SCREEN_WIDTH_FACTOR without the density term.
     */
    private val screenWidthToFullHdRatio: Float
        get() = (getSCREEN_WIDTH() - 2 * marginFromTheEdgeOfScreen) / orientation.defaultWidth

    fun setFullHdX(view: View, value: Int) {
        view.x = value / screenWidthToFullHDRation
    }

    /**
     * Y uses the same width-based ratio but is clamped to defaultHeight.
     */
    fun getFullHdY(view: View) = (view.y * screenWidthToFullHDRation).roundToInt().coerceAtMost(orientation.defaultHeight).coerceAtLeast(0)

    fun setFullHdY(view: View, value: Int) {
        view.y = value / screenWidthToFullHDRation
    }

    /**
     * A MATCH_PARENT or WRAP_CONTENT width is negative, so the result clamps to 0.
     */
    fun getFullHdWidth(view: View) = ((view.layoutParams.width * screenWidthToFullHDRation).roundToInt().coerceAtMost(orientation.defaultWidth)).coerceAtLeast(0)

    fun setFullHdWidth(view: View, value: Int) {
        view.layoutParams.apply {
            width = (value / screenWidthToFullHDRation).roundToInt()
        }
        view.layoutParams = view.layoutParams
    }

    fun getFullHdHeight(view: View) = ((view.layoutParams.height * screenWidthToFullHDRation).roundToInt().coerceAtMost(orientation.defaultHeight)).coerceAtLeast(0)

    fun setFullHdHeight(view: View, value: Int) {
        view.layoutParams.apply {
            height = (value / screenWidthToFullHDRation).roundToInt()
        }
        view.layoutParams = view.layoutParams
    }

    fun setFullHdSize(view: View, width: Int, height: Int) {
        // Replaces the params with new FrameLayout.LayoutParams, so gravity and margins set
        // earlier are dropped.
        view.layoutParams = LayoutParams((width / screenWidthToFullHDRation).roundToInt(), (height / screenWidthToFullHDRation).roundToInt())
    }

    /**
     * The start value pads both left and right, and top pads both top and bottom.
     */
    fun setFullHdPadding(view: View, top: Int, start: Int) = view.setPadding((start / screenWidthToFullHDRation).roundToInt(), (top / screenWidthToFullHDRation).roundToInt(), (start / screenWidthToFullHDRation).roundToInt(), (top / screenWidthToFullHDRation).roundToInt())

    /**
     * Returns false when disabled so that touches pass through. Otherwise every event is consumed
     * and followed by an invalidate, which applies the handles to the child.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        event.also { e ->
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (touchMode == NONE || touchMode == SCALE) {
                        // This requires a handle with both coordinates non-zero, which is stricter
                        // than the either-coordinate test in dispatchDraw.
                        if (handles.any { it.position.x != 0 && it.position.y != 0 }) {
                            scaleHandleIndex = -1
                            scaleCorner = -1
                            // Handles are checked from 3 down to 0, and the first one whose centre
                            // lies within one bitmap width of the touch is grabbed.
                            var i: Int = handles.size - 1
                            while (i >= 0) {
                                val circle: CornerHandle = handles[i]
                                val cx: Int = circle.x
                                val cy: Int = circle.y
                                paint.color = Color.CYAN
                                if (sqrt(((cx - e.x.toInt()) * (cx - e.x.toInt()) + (cy - e.y.toInt()) * (cy - e.y.toInt())).toDouble()) < circle.bitmapWidth) {
                                    this.touchMode = if (isEnabled) SCALE else NONE
                                    scaleHandleIndex = i
                                    // Groups the diagonal pairs: 0 and 2 give 1, while 1 and 3
                                    // give 2.
                                    scaleCorner = if (i == 1 || i == 3) 2 else 1
                                    invalidate()
                                    break
                                }
                                invalidate()
                                i--
                            }
                        }
                    }

                    // A delete tap counts only when no handle was grabbed. The subject is fed only
                    // when something is selected, but the callback also receives null.
                    if (this.touchMode == NONE && sqrt(((deleteHandle.x - e.x.toInt()) * (deleteHandle.x - e.x.toInt()) + (deleteHandle.y - e.y.toInt()) * (deleteHandle.y - e.y.toInt())).toDouble()) < deleteHandle.bitmapWidth) {
                        this.onDeleteClicked?.accept(selectedView)
                        selectedView?.also {
                            deleteClickedSubject.onNext(selectedView!!)
                        }
                    }
                }
                // The grabbed handle follows the finger, and the other pair is rebuilt from the
                // diagonal so the four stay an axis-aligned rectangle. Dragging handle 2 to
                // (350,260) with handle 0 at (100,50) puts handle 1 at (100,260) and handle 3 at
                // (350,50). The labels swap corners, but the bounding box stays
                // (100,50)–(350,260).
                MotionEvent.ACTION_MOVE -> {
                    if (scaleHandleIndex > -1 && touchMode == SCALE) {
                        handles[scaleHandleIndex].setX(e.x.toInt())
                        handles[scaleHandleIndex].setY(e.y.toInt())
                        paint.color = Color.CYAN
                        if (scaleCorner == 1) {
                            handles[1].setX(handles[0].x)
                            handles[1].setY(handles[2].y)
                            handles[3].setX(handles[2].x)
                            handles[3].setY(handles[0].y)
                        } else {
                            handles[0].setX(handles[1].x)
                            handles[0].setY(handles[3].y)
                            handles[2].setX(handles[3].x)
                            handles[2].setY(handles[1].y)
                        }
                        invalidate()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    this.touchMode = NONE
                }
            }
            invalidate()
        }
        return true
    }

    /**
     * Each child gets its own previousX and previousY in the closure, where −1 means no reference
     * point yet. Long-click is turned off so the gesture detector's long press is what arms
     * dragging.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        var previousX = -1
        var previousY = -1
        child?.run {
            isLongClickable = false
        }
        child?.setOnTouchListener { view, event ->
            when (event.action) {
                // Selecting moves the handles to the child's corners. An EditText returns the
                // detector's result instead of always consuming the event.
                MotionEvent.ACTION_DOWN -> {
                    selectedView = view
                    if (view is EditText) {
                        longPressGesture.onTouchEvent(event)
                    } else {
                        longPressGesture.onTouchEvent(event)
                        true
                    }
                }
                // Returns false so the child's own up handling, such as clicks, still runs.
                MotionEvent.ACTION_UP -> {
                    dragStateSubject.onNext(false)
                    longPressGesture.onTouchEvent(event)
                    touchMode = NONE
                    previousX = -1
                    previousY = -1
                    false
                }
                // Raw screen coordinates are used because the child moves under the finger. The
                // first move only sets the reference point, so its delta is zero. A move from raw
                // (500,800) to (512,795) shifts every handle by (12,−5), and dispatchDraw then
                // moves the child.
                MotionEvent.ACTION_MOVE -> {
                    dragStateSubject.onNext(true)
                    if (previousX == -1 && previousY == -1) {
                        previousX = event.rawX.toInt()
                        previousY = event.rawY.toInt()
                    }
                    if (touchMode == DRAGGING) {
                        var endX = event.rawX.toInt() - previousX
                        var endY = event.rawY.toInt() - previousY
                        handles.forEach { handle ->
                            handle.position.x += endX
                            handle.position.y += endY
                        }
                        previousX = event.rawX.toInt()
                        previousY = event.rawY.toInt()
                        invalidate()
                        true
                    } else {
                        false
                    }
                }
                else -> longPressGesture.onTouchEvent(event)
            }
        }
        // Emits the full current child list after every addition.
        childrenChanged.onNext(children.toList())
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Clears the selection when the selected child is removed. The handles keep their last
        // positions.
        if (child == selectedView) selectedView = null
        childrenChanged.onNext(children.toList())
    }

    enum class TouchMode {
        SCALE, DRAGGING, NONE
    }

    /**
     * Rasterises the drawable once, at its intrinsic size, into an ARGB_8888 bitmap. Its position
     * Point is changed directly by the drag code as well as through setX and setY.
     */
    class CornerHandle constructor(private val mContext: Context, resId: Int, val position: Point) {
        val bitmap: Bitmap
        val bitmapWidth: Int
            get() = bitmap.width
        val x: Int
            get() = position.x
        val y: Int
            get() = position.y

        fun setX(x: Int) {
            this.position.x = x
        }

        fun setY(y: Int) {
            this.position.y = y
        }

        init {
            val drawable = ContextCompat.getDrawable(mContext, resId)!!
            // mutate() keeps later changes to this drawable from affecting other users of the same
            // resource.
            val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
            bitmap = Bitmap.createBitmap(wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
            wrappedDrawable.draw(canvas)
        }
    }

    /**
     * Built the same way as CornerHandle from a fixed resource. Its position is private and is
     * rewritten on every draw.
     */
    class DeleteHandle constructor(private val mContext: Context, private val position: Point) {
        val bitmap: Bitmap
        val bitmapWidth: Int
            get() = bitmap.width
        val bitmapHeight: Int
            get() = bitmap.height
        val x: Int
            get() = position.x
        val y: Int
            get() = position.y

        fun setX(x: Int) {
            this.position.x = x
        }

        fun setY(y: Int) {
            this.position.y = y
        }

        init {
            val drawable: Drawable = ContextCompat.getDrawable(mContext, DrawableResourceIds.deleteHandle)!!
            val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable).mutate()
            bitmap = Bitmap.createBitmap(wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
            wrappedDrawable.draw(canvas)
        }
    }

}

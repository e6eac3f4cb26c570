/*
 * Shows a strip of video frames between two draggable handles and lets the user pick a start and
 * end time within the video. The selection is held as the fractions startFraction and endFraction
 * of videoLength. Touch handling turns pixel positions into those fractions and clamps them by
 * maxDiff and minDiff. It then reports times through the callbacks. Setting video releases old
 * frames, resets the selection to the full range and reads the duration. The first draw after that
 * starts an asynchronous frame load, and the loaded bitmaps are drawn on later passes until
 * releaseFrames clears them on detach or on a new video.
 */
package blog.storybox.android.ui.trim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import blog.storybox.android.R
import blog.storybox.android.media.MediaUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.math.ceil

/**
 * A view that allows you to trim a video.
 */
class VideoTrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Draws the white indicator bars. Anti-aliasing keeps their rounded corners smooth.
     */
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * overlayPaint dims the unselected parts of the strip, and borderPaint fills the handles and
     * the top and bottom border strips.
     */
    private val overlayPaint = Paint()
    private val borderPaint = Paint()
    /**
     * Set by the hit test on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. The start test
     * returns first, so at most one of the two becomes true per gesture.
     */
    private var draggingStart = false
    private var draggingEnd = false
    /**
     * Distance between the finger and the handle position at press time. Moves subtract it, so the
     * handle keeps its offset from the finger instead of jumping under it.
     */
    private var dragOffset = 0f
    private var startFraction = 0f
    private var endFraction = 1f
    /**
     * Upper bound on endFraction minus startFraction. The default of 1 allows the whole video.
     */
    private var maxDiff = 1f
    /**
     * onTouchEvent overwrites this on every event with 500 divided by videoLength, so a value set
     * from outside lasts only until the next touch.
     */
    var minDiff = 0f
    var videoLength = 0L
    /**
     * Filled by the subscription in loadFrames. onDraw starts a load when this is empty and no
     * load has been started.
     */
    private var frames: MutableList<Bitmap> = mutableListOf()
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameCount = 0
    private var frameDuration= 0L
    /**
     * Non-null from the start of a load until releaseFrames. onDraw loads only while it is null,
     * so each video is loaded once.
     */
    private var framesSubscription: Disposable? = null
    private val leftHandleWidth = dpToPx(24).toFloat()
    private val rightHandleWidth = dpToPx(24).toFloat()
    private val borderThickness = dpToPx(4).toFloat()
    private val bottomBorderThickness = dpToPx(4).toFloat()
    private val cornerRadius = dpToPx(8).toFloat()
    /**
     * Mirrors rightArrow horizontally. It must be lazy because rightArrow is declared later and is
     * not yet initialized when this property's initializer would run.
     */
    private val leftArrow by lazy {
        val matrix = Matrix().apply {
            preScale(-1f, +1f)
        }
        Bitmap.createBitmap(rightArrow, 0, 0, rightArrow.width, rightArrow.height, matrix, true)
    }
    private val rightArrow: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_trim_right_arrow)

    /**
     * Sets the start side of the trimming.
     */
    var startFrom: Long = 0
        set(value) {
            field = value
            // The fraction is the time over the duration. For example, 2500 over a videoLength of
            // 10000 gives 0.25.
            startFraction = value.toFloat() / videoLength
            invalidate()
        }

    /**
     * Sets the end side of the trimming.
     */
    var endAt: Long = 0
        set(value) {
            field = value
            endFraction = value.toFloat() / videoLength
            invalidate()
        }

    /**
     * Sets a listener to receive start time updates while dragging.
     */
    var onStartSideChanged: ((Long) -> Unit)? = null

    /**
     * Sets a listener to receive end time updates while dragging.
     */
    var onEndSideChanged: ((Long) -> Unit)? = null

    /**
     * Sets a listener to receive a final start time after dragging.
     */
    var onStartSideSelected: ((Long) -> Unit)? = null

    /**
     * Sets a listener to receive a final end time after dragging.
     */
    var onEndSideSelected: ((Long) -> Unit)? = null

    /**
     * Returns the maximum distance between the start and end side, as a fraction of the video length.
     */
    fun getMaxDiff() = maxDiff

    /**
     * Sets how much the start and end side can differentiate each other.
     */
    fun setMaxDiff(maxDiff: Float) {
        this.maxDiff = maxDiff
        // Only the end side moves. For example, start 0.2, end 0.9 and a new maxDiff of 0.5 move
        // the end to 0.7.
        if ((endFraction - startFraction) > maxDiff) {
            endFraction = startFraction + maxDiff
            invalidate()
        }
    }

    /**
     * Sets the source to use for the trimming.
     */
    var video: File? = null
        set(value) {
            // Releasing before the new file is assigned stops a pending load of the previous video
            // from adding its frames.
            releaseFrames()
            field = value
            startFraction = 0f
            endFraction = 1f
            // Falls back to measuring the file when the stored duration is null or zero.
            videoLength = MediaUtils.readDuration(value).let {
                if (it == null || it == 0L) {
                    MediaUtils.measureDuration(field)
                } else {
                    it
                }
            }
            // Puts the public times back to 0 and the full length to match the reset fractions.
            startFrom = (startFraction * videoLength).toLong()
            endAt = (endFraction * videoLength).toLong()
            invalidate()
        }

    /**
     * Returns handles color. Both handles always have the same color.
     */
    fun getColor(): Int? = handlePaint.color

    /**
     * Sets handles color. Both handles always have the same color.
     */
    fun setColor(value: Int?) {
        // A null value is ignored and the current color is kept.
        if (value != null) {
            handlePaint.color = value
            invalidate()
        }
    }

    init {
        handlePaint.color = ContextCompat.getColor(context, R.color.sb_white)
        overlayPaint.color = ContextCompat.getColor(context, R.color.color_trim_overlay)
        borderPaint.color = ContextCompat.getColor(context, R.color.sb_black)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseFrames()
        // The arrows belong to this view and are kept, since it may be attached and drawn again.
    }

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // Track width between the two handles. Fractions map onto this range.
        val borderedWidth = width - leftHandleWidth - rightHandleWidth
        // Where the rectangle should start and end.
        val start = startFraction * borderedWidth + leftHandleWidth
        // For example, with a width of 1000 px and 24 px handles, borderedWidth is 952, and an
        // endFraction of 0.5 gives 0.5 * 952 + 24 = 500.
        val end = endFraction * borderedWidth + rightHandleWidth
        // Rewrites the public times from the fractions on every pass, so they follow changes made
        // while dragging.
        startFrom = (startFraction * videoLength).toLong()
        endAt = (endFraction * videoLength).toLong()

        // Draw all the handles to the left and right-hand side.
        canvas.save()
        // Left handle, rounded only on its outer top and bottom corners. The right handle below
        // mirrors it.
        canvas.drawPath(
            buildSelectionPath(
                left = 0f,
                top = 0f,
                right = leftHandleWidth,
                bottom = height,
                radiusX = cornerRadius,
                radiusY = cornerRadius,
                roundTopLeft = true,
                roundTopRight = false,
                roundBottomRight = false,
                roundBottomLeft = true
            ), borderPaint)
        canvas.drawPath(
            buildSelectionPath(
                left = width - rightHandleWidth,
                top = 0f,
                right = width,
                bottom = height,
                radiusX = cornerRadius,
                radiusY = cornerRadius,
                roundTopLeft = false,
                roundTopRight = true,
                roundBottomRight = true,
                roundBottomLeft = false
            ), borderPaint)
        // Top and bottom border strips joining the two handles.
        canvas.drawRect(
            /* left = */ leftHandleWidth,
            /* top = */ 0f,
            /* right = */ width - rightHandleWidth,
            /* bottom = */ borderThickness,
            borderPaint
        )
        canvas.drawRect(
            /* left = */ leftHandleWidth,
            /* top = */ height - bottomBorderThickness,
            /* right = */ width - rightHandleWidth,
            /* bottom = */ height,
            borderPaint
        )
        // Each arrow is scaled into the middle half of its handle, from one quarter to three
        // quarters of the handle's width and the view's height.
        canvas.drawBitmap(leftArrow, Rect(0, 0, leftArrow.width, leftArrow.height), Rect(leftHandleWidth.toInt()/4, measuredHeight/4, leftHandleWidth.toInt()/4*3, measuredHeight/4*3), null)
        canvas.drawBitmap(rightArrow, Rect(0, 0, rightArrow.width, rightArrow.height), Rect(measuredWidth - rightHandleWidth.toInt()/4*3, measuredHeight/4, measuredWidth  - rightHandleWidth.toInt()/4, measuredHeight/4*3), null)
        // Clips to the area inside the handles and borders so frame bitmaps cannot paint over
        // them. The save and restore around this limit the clip to the frames.
        canvas.clipRect(leftHandleWidth, borderThickness, borderedWidth + rightHandleWidth, measuredHeight - bottomBorderThickness)

        if (frames.isEmpty()) {
            if (framesSubscription == null) {
                loadFrames()
            }
        } else {
            // Frames are placed side by side in frameWidth steps, starting at the left handle's
            // inner edge.
            frames.forEachIndexed { index, frame ->
                canvas.drawBitmap(frame, leftHandleWidth + frameWidth*index, borderThickness, null) }
        }
        canvas.restore()

        // Draw all the rectangles to the left and right-hand side.
        canvas.drawRect(leftHandleWidth, borderThickness, start, height - bottomBorderThickness, overlayPaint)
        canvas.drawRect(end, borderThickness, width - rightHandleWidth, height - bottomBorderThickness, overlayPaint)

        // Draw indicators
        canvas.drawRoundRect(start, 0f, start + dpToPx(4), height, dpToPx(2).toFloat(), dpToPx(2).toFloat(), handlePaint)
        canvas.drawRoundRect(end - dpToPx(4), 0f, end, height, dpToPx(2).toFloat(), dpToPx(2).toFloat(), handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is not consumed.
        if (event == null) return false
        var x = event.getX()
        val y = event.getY()
        val width = measuredWidth.toFloat()
        val borderedWidth = width - leftHandleWidth - rightHandleWidth
        // borderedWidth cancels out, leaving 500 / videoLength. For example, a videoLength of
        // 10000 gives 0.05, so the selection stays at least 500 duration units long.
        minDiff = (borderedWidth / (videoLength / 500f)) / borderedWidth
        var start = (startFraction * borderedWidth).toInt() + leftHandleWidth
        var end = (endFraction * borderedWidth).toInt() + rightHandleWidth

        if (event.action == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling parent from taking over the gesture once the view has seen the
            // press.
            parent.requestDisallowInterceptTouchEvent(true)
            // The hit zone reaches one handle width on either side of each edge. Start is tested
            // first, so it wins where the zones overlap.
            if (start - leftHandleWidth <= x && x <= start + leftHandleWidth && y in 0f..measuredHeight.toFloat()) {
                draggingStart = true
                dragOffset = x - start
                invalidate()
                return true
            } else if (end - rightHandleWidth <= x && x <= end + rightHandleWidth && y in 0f..measuredHeight.toFloat()) {
                draggingEnd = true
                dragOffset = x - end
                invalidate()
                return true
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Final values are reported only if a drag is active. Otherwise control falls through
            // to return false.
            when {
                draggingStart -> {
                    draggingStart = false
                    onStartSideSelected?.invoke((startFraction * videoLength).toLong())
                    return true
                }
                draggingEnd -> {
                    draggingEnd = false
                    onEndSideSelected?.invoke((endFraction * videoLength).toLong())
                    return true
                }
            }
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            if (draggingStart) {
                x -= dragOffset
                // Clamps the start between the track's left edge and the current end pixel.
                start = when {
                    x < leftHandleWidth -> leftHandleWidth
                    x > end -> end
                    else -> x
                }
                startFraction = (start - leftHandleWidth) / borderedWidth
                // Exceeding maxDiff drags the end along. Falling below minDiff pushes the start
                // back, but never below 0.
                if ((endFraction - startFraction) > maxDiff) {
                    endFraction = startFraction + maxDiff
                } else if (minDiff != 0f && (endFraction - startFraction) < minDiff) {
                    startFraction = endFraction - minDiff
                    if (startFraction < 0) {
                        startFraction = 0f
                    }
                }
                // The setter recomputes startFraction from the truncated Long and invalidates.
                startFrom = (startFraction * videoLength).toLong()
                onStartSideChanged?.invoke((startFraction * videoLength).toLong())
                invalidate()
                return true
            } else if (draggingEnd) {
                x -= dragOffset
                // Clamps the end between the start pixel and the track's right edge.
                end = when {
                    x < start -> start
                    x > borderedWidth + leftHandleWidth -> borderedWidth + leftHandleWidth
                    else -> x
                }
                endFraction = (end - rightHandleWidth) / borderedWidth
                // Mirrors the start case. Exceeding maxDiff drags the start along, and the minDiff
                // correction caps the end at 1.
                if ((endFraction - startFraction) > maxDiff) {
                    startFraction = endFraction - maxDiff
                } else if (minDiff != 0f && (endFraction - startFraction) < minDiff) {
                    endFraction = startFraction + minDiff
                    if (endFraction > 1) {
                        endFraction = 1f
                    }
                }
                endAt = (endFraction * videoLength).toLong()
                onEndSideChanged?.invoke((endFraction * videoLength).toLong())
                invalidate()
                return true
            }
        }
        // Other actions, and a press that misses both handles, are not consumed. The rest of such
        // a gesture is therefore not delivered to this view.
        return false
    }

    /**
     * Builds the outline counterclockwise, starting on the right edge just below the top corner.
     * Each corner is either a quadratic curve or two straight segments forming a square corner.
     * width and height are the straight runs between corners, so a 24-wide handle with radius 8
     * has a top run of 8.
     */
    private fun buildSelectionPath(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float,
                                   roundTopLeft: Boolean, roundTopRight: Boolean, roundBottomRight: Boolean,
                                   roundBottomLeft: Boolean): Path {
        val path = Path()
        val width = right - left - 2 * radiusX
        val height = bottom - top - 2 * radiusY
        path.moveTo(right, top + radiusY)
        if (roundTopRight) {
            path.rQuadTo(0f, -radiusY, -radiusX, -radiusY)
        } else {
            path.rLineTo(0f, -radiusY)
            path.rLineTo(-radiusX, 0f)
        }
        path.rLineTo(-width, 0f)
        if (roundTopLeft) {
            path.rQuadTo(-radiusX, 0f, -radiusX, radiusY)
        } else {
            path.rLineTo(-radiusX, 0f)
            path.rLineTo(0f, radiusY)
        }
        path.rLineTo(0f, height)
        if (roundBottomLeft) {
            path.rQuadTo(0f, radiusY, radiusX, radiusY)
        } else {
            path.rLineTo(0f, radiusY)
            path.rLineTo(radiusX, 0f)
        }
        path.rLineTo(width, 0f)
        if (roundBottomRight) {
            path.rQuadTo(radiusX, 0f, radiusX, -radiusY)
        } else {
            path.rLineTo(radiusX, 0f)
            path.rLineTo(0f, -radiusY)
        }
        path.rLineTo(0f, -height)
        path.close()
        return path
    }

    private fun releaseFrames() {
        // Disposing first stops a pending result from adding bitmaps after the list is cleared.
        // Recycled bitmaps must not be drawn again, so the list is emptied.
        framesSubscription?.dispose()
        framesSubscription = null
        frames.forEach { it.recycle() }
        frames.clear()
    }

    private fun dpToPx(dp: Int): Int {
        // Rounding up keeps a small dp value from becoming 0 px.
        return ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), getResources().displayMetrics)).toInt()
    }

    private fun loadFrames() {
        // frameCount is the track width over the frame height, so the frames come out roughly
        // square. For example, a width of 952 and a height of 100 give 9 frames of ceil(105.8) =
        // 106 px, each frameDuration = videoLength / 9 apart.
        val width = measuredWidth - leftHandleWidth - rightHandleWidth
        frameHeight = measuredHeight - borderThickness.toInt() - bottomBorderThickness.toInt()
        frameCount = (width / (frameHeight)).toInt()
        frameWidth = ceil((width / frameCount).toDouble()).toInt()
        frameDuration = videoLength / frameCount
        // The inclusive range asks for frameCount + 1 timestamps, from 0 to frameCount *
        // frameDuration. Results are observed on the main thread because they change frames and
        // call invalidate.
        framesSubscription = MediaUtils.extractFrames(video, frameWidth, frameHeight, *(0..frameCount).map { (frameDuration * it) }.toLongArray())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                frames.addAll(it)
                invalidate()
            }, EmptyErrorConsumer.instance)

    }
}

package blog.selmetec.android.ui.trim

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import graphics.BitmapRounding
import app.graphics.dpToPx
import app.graphics.dpToPxInt
import app.graphics.getTextHeight
import app.media.VideoFrames
import app.media.MediaUtils2.getFileDuration
import app.progress.ProgressRange
import app.injection.DrawableResourceIds
import app.injection.StyleableAttrs
import com.google.android.material.slider.RangeSlider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A Material RangeSlider based view that is used to trim and seek videos.
 * Trim and progress changes are published through Rx subjects.
 */
class VideoTrimRangeSelectView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RangeSlider(context, attrs, defStyleAttr) {

    /**
     * Callback type accepted by [setCallback].
     */
    public interface TrimCallback

    /**
     *  RangeSlider OnChangeListener implementation that handles trim data update by transforming it to
     *  Rx updates.
     */
    inner class TrimChangeListener : RangeSlider.OnChangeListener {

        /**
         * Snapshot taken when the listener is built, which is after init has set the range, so the
         * first change is compared against the initial values.
         */
        private var previousTrim = trimData.copy()

        /**
         * Values are percentages of the video; videoLength 10_000_000 with end 75 publishes
         * 7_500_000.
         */
        override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
            val newTrim = trimData

            // Trim start and end are published whether or not the user moved them, so setValues
            // and setTrimRange also emit here.
            if (previousTrim.end != newTrim.end) {
                // always update video on trim end change
                rightTrimChanged.onNext((videoLength * newTrim.end / 100).toLong())
            }
            if (previousTrim.start != newTrim.start) {
                // always update video on trim start change
                leftTrimChanged.onNext((videoLength * newTrim.start / 100).toLong())
            }
            // Progress is published only for user drags, so programmatic progress updates don't
            // echo back to the player.
            if (previousTrim.progress != newTrim.progress && fromUser) {
                // update video only if values were updated by user
                progressChanged.onNext((videoLength * newTrim.progress / 100).toLong())
            }
            // Taken after all three checks, so one event that moves several values emits once for
            // each.
            previousTrim = newTrim.copy()
        }
    }

    private var frameDisposable: Disposable? = null
    /**
     * Pixel positions kept between draws; onDraw reuses them when no value changed.
     */
    private var leftX = 0f
    private var rightX = 0f
    private var progressX = 0f

    /**
     * Each subject is created on first access of its public property.
     */
    private val leftTrimSubject = lazy { PublishSubject.create<Long>() }
    private val rightTrimSubject = lazy { PublishSubject.create<Long>() }
    private val progressSubject = lazy { PublishSubject.create<Long>() }

    public val leftTrimChanged: PublishSubject<Long> by leftTrimSubject
    public val rightTrimChanged: PublishSubject<Long> by rightTrimSubject
    public val progressChanged: PublishSubject<Long> by progressSubject

    /**
     * Each bitmap is paired with its frame index; frames may arrive in any order, so the draw
     * position comes from the index, not the list position.
     */
    private val frames: MutableList<Pair<Bitmap, Int>> = mutableListOf()
    private val leftHandle: Drawable? =
        ContextCompat.getDrawable(context, DrawableResourceIds.leftTrimHandle)
    private val rightHandle: Drawable? =
        ContextCompat.getDrawable(context, DrawableResourceIds.rightTrimHandle)
    private var frameSpacing = 0f
    private var startCornerRadius = 0f
    private var endCornerRadius = 0f
    private var handleGap = 0f

    private var progressPeekHeight = dpToPx(6f, context)

    private var progressColor = Color.WHITE
    private val progressPaint = Paint().apply {
        color = progressColor
    }

    private var selectorColor = Color.YELLOW
    private var borderSize = 0f
    private val selectorPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ColorUtils.setAlphaComponent(selectorColor, 16)
    }

    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = selectorColor
        strokeWidth = borderSize
    }

    private var trimTimeColor = Color.YELLOW
    private var trimTimeTextColor = Color.BLACK
    private var trimTimeTextSize = 20f
    private val trimTimeTextPaint = Paint().apply {
        color = trimTimeTextColor
        textSize = trimTimeTextSize
        textAlign = Paint.Align.CENTER
    }
    private val trimTimeBackgroundPaint = Paint().apply {
        style = Paint.Style.FILL
        color = trimTimeColor
    }

    private var textHeight = trimTimeTextPaint.getTextHeight()

    private var videoDuration = 0L

    private var frameCount = 0
    private var frameWidth: Int = 0
    private var frameHeight: Int = 0
    private var frameDuration = 0L

    /**
     * Local link to a frames video data.
     */
    private var videoFile: File? = null

    /**
     * Cache for trim data to detect position update.
     */
    @Volatile
    private var lastTrim = ProgressRange(start = 0f, progress = 0f, end = 100f)

    /**
     * Current trim state, represents current start, end and progress of video.
     * It's converter from internal slider state into understandable trim data.
     */
    private val trimData: ProgressRange
        get() = if (values.size < 3) {
            ProgressRange(start = 0F, progress = 0F, end = 100F)
        } else {
            ProgressRange(start = values[0], progress = values[1], end = values[2])
        }

    /**
     * Current video file or null if no video is set.
     */
    public var video: File?
        get() = videoFile
        set(value) {
            // Compared by path, so setting the same file again keeps frames and positions; null to
            // null does nothing.
            if (videoFile?.absolutePath != value?.absolutePath) {
                releaseFrames()
                videoFile = value
                videoDuration = if (videoFile != null)
                    videoFile!!.getFileDuration().toLong()
                else 0L
                // Start and progress at 0, end at 100.
                values = listOf(0f, 0f, 100f)

                // releaseFrames left frames empty and frameDisposable null, so the next onDraw
                // reloads thumbnails.
                invalidate()
            }
        }

    /**
     * Duration of currently used video file.
     */
    public var videoLength: Long
        get() = videoDuration
        set(value) {
            // Changes only the duration; frames are not reloaded and nothing is redrawn.
            videoDuration = value
        }

    /**
     * Release currently used frames disposable resource and clear video frames preview list.
     */
    private fun releaseFrames() {
        // Disposed before clearing so no late frame is added after the list is emptied. Recycled
        // bitmaps cannot be drawn again.
        frameDisposable?.dispose()
        frameDisposable = null
        frames.forEach { it.first.recycle() }
        frames.clear()
    }

    /**
     * Formatting the time data given passed value into a string in following format <strong>mm:ss.S</strong>.
     * All the time is calculated in microseconds.
     *
     * @param rawUs the microseconds of time to format.
     * @return <strong>mm:ss.S</strong> formatted string
     */
    private fun formatTime(rawUs: Long): String {
        // mm is minute of hour, so 60 minutes or more wraps. 65_000_000 us is 65_000 ms and
        // formats as 01:05.0.
        val formatter: DateFormat = SimpleDateFormat("mm:ss.S", Locale.getDefault())
        // format the value as a duration, independent of the device time zone
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date()
        date.time = rawUs / 1000
        return formatter.format(date)
    }

    /**
     * Utility method to build a trim time label path with custom corners radius for top left, top right, bottom left and bottom right.
     *
     * @param rect the rect to build the path for.
     * @param topLeft top left corner radius in px.
     * @param topRight top right corner radius in px.
     * @param bottomLeft bottom left corner radius in px.
     * @param bottomRight bottom right corner radius in px.
     * @see android.graphics.Path
     * @see RectF
     */
    private fun roundedPath(rect: RectF, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float): Path {
        val rectF = rect
        val leftTop = topLeft
        val rightTop = topRight
        val leftBottom = bottomLeft
        val rightBottom = bottomRight
        // Create a Path object.
        val path = Path()
        // Each corner takes an x and a y radius; equal values give circular corners.
        val cornerRadius = floatArrayOf(
            leftTop,
            leftTop,
            rightTop,
            rightTop,
            leftBottom,
            leftBottom,
            rightBottom,
            rightBottom
        )

        // Set the path to be a rounded rectangle with rounded corners of @param cornerRadius.
        path.addRoundRect(rectF, cornerRadius, Path.Direction.CW)

        return path
    }

    /**
     * Prepares and loads frames of video thumbnails for a future drawing.
     */
    private fun prepareFrames() {
        // Height left after the border top and bottom, the peek above and below, and the label
        // row: 210 - 12 - 36 - 30 = 132 px.
        frameHeight = measuredHeight - (borderSize * 2).toInt() - (progressPeekHeight * 2).toInt() - textHeight.toInt()
        val drawWidth = measuredWidth - leftHandle!!.intrinsicWidth - rightHandle!!.intrinsicWidth - 0f
        // One frameSpacing is reserved per frame-height of width: drawWidth 1000, frameHeight 100,
        // spacing 10 gives 900, so 9 frames of 100 px.
        val scaledWidth = drawWidth - ((drawWidth / frameHeight) * frameSpacing)

        // Needs scaledWidth of at least frameHeight; otherwise frameCount is 0 and the Long
        // division below throws ArithmeticException.
        frameCount = (scaledWidth / frameHeight).toInt()
        frameWidth = ceil((scaledWidth / frameCount).toDouble()).toInt()
        // Frames sit at 0, frameDuration, 2 * frameDuration and so on; the last one is never at
        // the video end.
        frameDuration = videoDuration / frameCount

        // Without a video this stays null, so every onDraw calls prepareFrames again.
        frameDisposable = videoFile?.let { file ->
            VideoFrames.getScaledFrames(
                video = file,
                width = frameWidth,
                height = frameHeight,
                positions = (0 until frameCount).map { it * frameDuration }.toLongArray()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Runs on the main thread; each arriving frame triggers a redraw.
                        frames.add(it)
                        invalidate()
                    },
                    ErrorIgnoringConsumer
                )
        }
    }

    /**
     * Set a size of selector border
     *
     * @param size a size of border.
     */
    private fun setBorderSize(size: Float) {
        borderSize = size
        borderPaint.strokeWidth = size
        invalidate()
    }

    /**
     * Set a color use as progress line
     *
     * @param color a color for the progress line.
     */
    private fun setProgressColor(@ColorInt color: Int) {
        progressColor = color
        progressPaint.color = color
        invalidate()
    }

    /**
     * Set a size of area that will take to draw the progress view.
     *
     * @param peek a size of peaking area in px.
     */
    private fun setProgressPeekHeight(peek: Float) {
        progressPeekHeight = peek
        invalidate()
    }

    /**
     * Set a selector color.
     *
     * @param color a color for selector.
     */
    private fun setSelectorColor(@ColorInt color: Int) {
        selectorColor = color
        selectorPaint.color = ColorUtils.setAlphaComponent(color, 16)
        borderPaint.color = color
        invalidate()
    }

    /**
     * Set a trim time label background color.
     *
     * @param color the color used for a background.
     */
    private fun setTrimTimeColor(@ColorInt color: Int) {
        trimTimeColor = color
        trimTimeBackgroundPaint.color = trimTimeColor
        invalidate()
    }

    /**
     * Set a trim time label text color.
     *
     * @param color the color used for a text.
     */
    private fun setTrimTimeTextColor(@ColorInt color: Int) {
        trimTimeTextColor = color
        trimTimeTextPaint.color = trimTimeTextColor
        invalidate()
    }

    /**
     * Set a trim time label text size.
     *
     * @param size the size of trim time text in px.
     */
    private fun setTrimTimeTextSize(size: Float) {
        trimTimeTextSize = size
        trimTimeTextPaint.textSize = trimTimeTextSize
        textHeight = trimTimeTextPaint.getTextHeight()
        invalidate()
    }

    /**
     * Utility method used to set whole trim range with a single command call.
     *
     * @param startAt left selector position (start of trimming) in microseconds
     * @param progress current playback position in microseconds
     * @param endAt right selector position (end of trimming) in microseconds
     */
    public fun setTrimRange(startAt: Long, progress: Long, endAt: Long) {
        // Duration 10_000_000 with 2_000_000, 1_000_000, 8_000_000 gives 20, 20, 80: progress is
        // first clamped into the trim range.
        val use100PercentRange = 100f
        setValues(
            ProgressRange(
                (startAt.toFloat() / videoDuration) * use100PercentRange,
                (
                    min(
                        max(progress, startAt),
                        endAt
                    ).toFloat() / videoDuration
                    ) * use100PercentRange,
                (endAt.toFloat() / videoDuration) * use100PercentRange
            ).copy()
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the bitmaps; on reattach the empty list and null disposable make onDraw load them
        // again.
        releaseFrames()
    }

    override fun onDraw(c: Canvas) {
        val left = paddingLeft
        val top = paddingTop
        val right = measuredWidth - paddingRight
        val bottom = measuredHeight - paddingBottom

        val drawingWidth = right - left
        val frameHeight: Float

        // Positions scale the padded width by the percentages: width 1000 with start 25 puts
        // startX at 250.
        val totalWidth = right - left.toFloat()
        val progressX = totalWidth * trimData.progress / 100f
        val startX = totalWidth * trimData.start / 100f
        val endX = totalWidth * trimData.end / 100f

        // This local differs from the field: it keeps the border and is used for handle height.
        frameHeight = (measuredHeight - progressPeekHeight * 2 - textHeight)
        val leftHandleDrawable = leftHandle!!.toBitmap(height = frameHeight.toInt())
        val rightHandleDrawable = rightHandle!!.toBitmap(height = frameHeight.toInt())

        // updating trimming positions
        fun updatePositions() {
            leftX = startX
            rightX = endX - rightHandleDrawable.width
            // Keeps the progress line clear of both handles.
            this.progressX = progressX.coerceAtLeast(leftHandle!!.intrinsicWidth.toFloat())
                .coerceAtMost(drawingWidth.toFloat() - rightHandleDrawable.width - handleGap)
        }

        // The first draw only starts loading; frames appear on later draws as they arrive.
        if (frames.isEmpty() && frameDisposable == null) {
            prepareFrames()
            updatePositions()
        } else {
            frames.forEach { pair ->
                val drawX =
                    pair.second * frameWidth + frameSpacing + frameSpacing * pair.second + leftHandle!!.intrinsicWidth
                val frameBitmap = when (pair.second) {
                    // Only the outer corners of the first and last frames are rounded; with one
                    // frame, index 0 matches first.
                    0 -> BitmapRounding.roundCorners(pair.first, startCornerRadius, topRight = 0f, bottomLeft = startCornerRadius, bottomRight = 0f)
                    frameCount - 1 -> BitmapRounding.roundCorners(pair.first, topLeft = 0f, topRight = endCornerRadius, bottomLeft = 0f, bottomRight = endCornerRadius)
                    else -> pair.first
                }
                val drawY = progressPeekHeight + borderSize
                c.drawBitmap(frameBitmap, drawX.toFloat(), drawY, null)
            }
        }

        // keep the selectors and the progress line from overlapping after a change
        if (lastTrim.start < trimData.start || lastTrim.start > trimData.start) {
            updatePositions()
            leftX = leftX.coerceAtMost(this.progressX - leftHandle!!.intrinsicWidth).coerceAtLeast(0f)
            rightX = rightX.coerceAtMost(totalWidth - rightHandleDrawable.width).coerceAtLeast(this.progressX + handleGap)
        } else if (lastTrim.progress < trimData.progress || lastTrim.progress > trimData.progress) {
            updatePositions()
            this.progressX = this.progressX.coerceAtMost(rightX - handleGap).coerceAtLeast(leftX + leftHandleDrawable.width)
            leftX = leftX.coerceAtMost(this.progressX - leftHandle!!.intrinsicWidth).coerceAtLeast(0f)
            rightX = rightX.coerceAtMost(totalWidth - rightHandleDrawable.width).coerceAtLeast(this.progressX + handleGap)
        } else if (lastTrim.end < trimData.end || lastTrim.end > trimData.end) {
            updatePositions()
            rightX = rightX.coerceAtMost(totalWidth - rightHandleDrawable.width).coerceAtLeast(this.progressX + handleGap)
            leftX = leftX.coerceAtMost(this.progressX - leftHandle!!.intrinsicWidth).coerceAtLeast(0f)
        }

        // A stroke is centred on the edge, so half the border offsets it to stay inside the view.
        val startY = progressPeekHeight + (borderSize / 2)
        val endY = measuredHeight - borderSize / 2 - progressPeekHeight - textHeight

        // drawing area between left and right selectors
        c.drawRect(
            leftX + leftHandle!!.intrinsicWidth,
            startY,
            rightX,
            endY,
            selectorPaint
        )

        // drawing area border
        c.drawRect(
            leftX + leftHandle!!.intrinsicWidth,
            startY,
            rightX,
            endY,
            borderPaint
        )

        // drawing progress line
        c.drawRoundRect(
            this.progressX,
            0f,
            this.progressX + handleGap,
            measuredHeight - textHeight,
            dpToPxInt(10, context).toFloat(),
            dpToPxInt(10, context).toFloat(),
            progressPaint
        )

        // drawing left and right selectors
        c.drawBitmap(leftHandleDrawable, leftX, progressPeekHeight, null)
        c.drawBitmap(rightHandleDrawable, rightX, progressPeekHeight, null)

        // preparing texts
        val leftTimeStamp = formatTime((videoDuration * trimData.start / 100).toLong())
        val rightTimeStamp = formatTime((videoDuration * trimData.end / 100).toLong())

        val leftTimeWidth = trimTimeTextPaint.measureText(leftTimeStamp)
        val rightTimeWidth = trimTimeTextPaint.measureText(rightTimeStamp)

        // prepare a space for trim time labels
        val leftTimeStartRect = RectF(
            leftX,
            endY,
            leftTimeWidth + leftX + leftHandle!!.intrinsicWidth,
            endY + textHeight
        )
        val rightTimeStartRect = RectF(
            rightX + rightHandle!!.intrinsicWidth,
            endY,
            rightX - rightTimeWidth,
            endY + textHeight
        )

        // Labels are rounded only at the bottom since their top meets the selection box.
        val cornerRoundingRadius = dpToPx(4f, context)

        c.drawPath(
            roundedPath(
                leftTimeStartRect,
                topLeft = 0f,
                topRight = 0f,
                bottomLeft = cornerRoundingRadius,
                bottomRight = cornerRoundingRadius
            ),
            trimTimeBackgroundPaint
        )
        // Lowering the baseline by a quarter of the text height roughly centres the text
        // vertically.
        c.drawText(leftTimeStamp, leftTimeStartRect.centerX(), leftTimeStartRect.centerY() + textHeight / 2 / 2, trimTimeTextPaint)

        c.drawPath(
            roundedPath(
                rightTimeStartRect,
                topLeft = 0f,
                topRight = 0f,
                bottomLeft = cornerRoundingRadius,
                bottomRight = cornerRoundingRadius
            ),
            trimTimeBackgroundPaint
        )
        c.drawText(rightTimeStamp, rightTimeStartRect.centerX(), rightTimeStartRect.centerY() + textHeight / 2 / 2, trimTimeTextPaint)

        // update lastTrim reference
        lastTrim = trimData.copy()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always 70dp, whatever heightMeasureSpec asks for.
        setMeasuredDimension(widthMeasureSpec, dpToPxInt(70, context))
    }

    /**
     * Accepts a trim callback; the given callback is not used.
     *
     * @param callback a [TrimCallback] implementation.
     */
    public fun setCallback(callback: TrimCallback) {
    }

    /**
     * Set a trim values and update slider.
     *
     * @param trimData a range of a new values.
     */
    public fun setValues(trimData: ProgressRange) {
        // Start is clamped at 0 and end at 100; progress is passed as is.
        values = listOf(trimData.start.coerceAtLeast(0f), trimData.progress, trimData.end.coerceAtMost(100f))
        invalidate()
    }

    /**
     * Init control.
     *
     * @param context context to use.
     * @param attrs custom Video view attributes.
     */
    init {
        // This init comes after every property initializer, so the paints exist before the setters
        // below use them.
        var array: TypedArray? = null
        try {
            array = context.obtainStyledAttributes(attrs, StyleableAttrs.VideoTrimRangeSelectView, defStyleAttr, 0)
            frameSpacing = array.getDimension(StyleableAttrs.frameSpacing, 0f)
            startCornerRadius = array.getDimension(StyleableAttrs.startCornerRadius, 0f)
            endCornerRadius = array.getDimension(StyleableAttrs.endCornerRadius, 0f)
            setProgressColor(array.getColor(StyleableAttrs.progressColor, Color.WHITE))
            handleGap = array.getDimension(StyleableAttrs.handleGap, dpToPx(3f, context))
            setBorderSize(array.getDimension(StyleableAttrs.borderSize, dpToPx(2f, context)))
            setSelectorColor(array.getColor(StyleableAttrs.selectorColor, Color.YELLOW))
            setProgressPeekHeight(array.getDimension(StyleableAttrs.progressPeekHeight, dpToPx(6f, context)))
            setTrimTimeColor(array.getColor(StyleableAttrs.trimTimeColor, Color.YELLOW))
            setTrimTimeTextColor(array.getColor(StyleableAttrs.trimTimeTextColor, Color.BLACK))
            // Also recomputes textHeight, which the frame and label layout depend on.
            setTrimTimeTextSize(array.getDimension(StyleableAttrs.trimTimeTextSize, 20f))
        } catch (e: Exception) {
            // unreadable attributes keep their default values
        } finally {
            // Recycled even when reading fails.
            array?.recycle()
        }
        // The whole view works on a 0 to 100 percent scale.
        valueFrom = 0f
        valueTo = 100f
        // Posted, so value changes during construction are not published.
        this.post { addOnChangeListener(TrimChangeListener()) }
    }
}

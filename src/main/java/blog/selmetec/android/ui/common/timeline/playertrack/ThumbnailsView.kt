/*
 * Draws a horizontal strip of thumbnails for a scene, one per second of its duration, taken from
 * the selected take or from a placeholder image. A change of take or orientation clears the loaded
 * frames and calls requestThumbnails. requestThumbnails builds frames in
 * createThumbnailObservable, which appends one time span per second to segments and tags each
 * frame with its span's index. Frames are added on the main thread and each one triggers a redraw,
 * and onDraw places every bitmap at its span's start. oneSecondSize sets both the stride and the
 * thumbnail height.
 */
package blog.selmetec.android.ui.common.timeline.playertrack

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import app.graphics.decodeSampledFile
import app.graphics.getTextHeight
import app.graphics.spToPx
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import app.media.VideoFrames
import resources.ColorIds
import thumbnail.ThumbnailInfo
import app.collections.fillJpegWithColor
import app.collections.formatTimestamp

class ThumbnailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {

    /**
     * Only a change of selected take, compared with equals, drops the frames and requests new
     * ones. Any other scene change keeps the frames but still redraws and remeasures, because the
     * duration drives the width.
     */
    var scene: Scene? = null
        set(value) {
            if (field?.selectedTake != value?.selectedTake) {
                field = value
                thumbnails.clear()
                requestThumbnails()
            } else {
                field = value
            }
            invalidate()
            requestLayout()
        }

    var indicatorWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var subscription: Disposable? = null

    private var thumbnailHeight: Float = DEFAULT_THUMBNAIL_HEIGHT

    private var thumbnailStride: Float = DEFAULT_THUMBNAIL_STRIDE

    /**
     * Pixels per second of timeline, also used for stride and height: 60 gives a 60 px stride and
     * thumbnails 40 px tall at the 1.5 aspect ratio.
     */
    var oneSecondSize: Float = DEFAULT_THUMBNAIL_STRIDE
        set(value) {
            field = value
            thumbnailHeight = value / DEFAULT_THUMBNAIL_ASPECT_RATIO
            thumbnailStride = value
            invalidate()
            requestLayout()
        }

    var orientation: Orientation = Orientation.LANDSCAPE
        set(value) {
            if (field != value) {
                field = value
                thumbnails.clear()
                requestThumbnails()
            } else {
                field = value
            }
            invalidate()
            requestLayout()
        }

    private val labelPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        textSize = spToPx(10f, context)
        color = Color.WHITE
    }

    private val gradientPaint = Paint().apply {
        shader = LinearGradient(
            0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(),
            Color.parseColor("#007AFF"),
            Color.parseColor("#2948FF"),
            Shader.TileMode.CLAMP
        )
    }

    private var thumbnails = mutableListOf<Pair<Bitmap?, Int>>()

    private var segments = mutableListOf<ThumbnailInfo>()

    var secondsTextPaint = Paint()

    private fun createThumbnailObservable(scene: Scene): Observable<Pair<Bitmap?, Int>> {
        // Builds one span per whole second from 0 to the truncated duration, then clamps the last
        // span to the real end. For 3.4 s the spans are 0-1, 1-2, 2-3 and 3-3.4. For exactly 3 s
        // the last span is 3-3, which is zero wide, and onDraw skips it.
        val items = (0..scene.sceneDurationSeconds.toInt()).map { i ->
            ThumbnailInfo(i.toFloat(), (i + 1).toFloat(), scene)
        }.toMutableList()
        if (items.size > 0) {
            items[items.size - 1] =
                items[items.size - 1].copy(x2 = scene.sceneDurationSeconds.toFloat())
        }
        val selectedTake = scene.selectedTake
        // With no selected take, an empty image asset marked as fully downloaded is used instead,
        // and its local file, if there is one, is painted in the placeholder color.
        val content = selectedTake?.content
            ?: Asset.createEmptyAsset(AssetType.IMAGE).copy(
                downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0
            ).apply {
                localPath?.let {
                    val f = File(it)
                    // Fill the empty placeholder image with the placeholder color (RGB only)
                    val color = ContextCompat.getColor(context, ColorIds.placeholderColor) and 0xFFFFFF
                    // %06X pads to six uppercase hex digits, so a masked value of 0xFF becomes
                    // #0000FF.
                    val hex = String.format("#%06X", color)
                    f.fillJpegWithColor(this@ThumbnailsView.orientation, hex)
                }
            }
        val frames: Observable<Pair<Bitmap?, Int>> = if (content.type == AssetType.VIDEO) {
            // Indices start at the current size of segments because this request's spans are
            // appended there only just before returning, so earlier indices stay valid.
            val number = Array((items.size), { i -> i + segments.size }).toList()
            VideoFrames.getFramesAt(content.localFile, number).subscribeOn(Schedulers.computation())
        } else {
            // A still image is decoded once, and the same bitmap is emitted for every span, each
            // on a computation thread.
            val frame = File(content.localPath).decodeSampledFile(context)
            Observable.merge(Array((items.size)) { i ->
                Observable.just(
                    Pair(
                        frame, i + segments.size
                    )
                ).subscribeOn(Schedulers.computation())
            }.toList())
        }
        segments.addAll(items)
        return frames
    }

    private fun requestThumbnails() {
        scene?.let {
            subscription?.dispose()
            subscription = createThumbnailObservable(it)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    thumbnails.add(it)
                    invalidate()
                }, ThumbnailsErrorConsumer)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val zeroSecondsWidth = secondsTextPaint.measureText(
            formatTimestamp(0)
        )
        val half = 2f
        val labelHeight = labelPaint.getTextHeight()
        // With no frames and no subscription, as after detaching, this pass only starts a request
        // and draws nothing.
        if (thumbnails.isEmpty() && subscription == null) {
            requestThumbnails()
        } else {
            for (i in 0 until thumbnails.size) {
                val dataPair = thumbnails[i]
                val segment = segments[dataPair.second]
                // The span's start second times the stride, shifted by half the zero-timestamp
                // width and half the indicator width, which is the left offset TimestampView gives
                // its ticks plus half a tick.
                val xPos =
                    (thumbnailStride * segment.x1) + zeroSecondsWidth / half + indicatorWidth / half
                val bitmap = dataPair.first
                if (bitmap != null) {
                    // Width follows the span length, so the clamped last span is narrower: 0.4 s
                    // at 60 px per second gives 24 px.
                    val right =
                        ((segment.x2 - segment.x1) * oneSecondSize).toInt()
                    if (right > 0) {
                        val bmp = Bitmap.createScaledBitmap(
                            bitmap, right, thumbnailHeight.toInt(), false
                        )
                        canvas.drawBitmap(bmp, xPos, 0f, null)
                    }
                }
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        // Width is scene length times oneSecondSize plus one indicator and one zero-timestamp
        // label: 3.4 s at 60 px plus 4 px and 30 px gives 238. Height is thumbnailHeight.
        val videoLengthSeconds = scene?.sceneDurationSeconds ?: 0.0
        val zeroSecondsWidth = secondsTextPaint.measureText(
            formatTimestamp(0)
        )
        val videoLengthWithIndicators = videoLengthSeconds * oneSecondSize
        val widthSize = (videoLengthWithIndicators + indicatorWidth + zeroSecondsWidth).toInt()
        val heightSize = thumbnailHeight.toInt()
        val widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        setMeasuredDimension(widthSpec, heightSpec)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The request stops with the view; onDraw makes it again once the view is attached and
        // drawn.
        subscription?.dispose()
        subscription = null
        thumbnails.clear()
    }

    companion object {
        private const val DEFAULT_THUMBNAIL_STRIDE = 2f
        private const val DEFAULT_THUMBNAIL_ASPECT_RATIO = 1.5f
        private const val DEFAULT_THUMBNAIL_HEIGHT =
            DEFAULT_THUMBNAIL_STRIDE / DEFAULT_THUMBNAIL_ASPECT_RATIO
    }
}

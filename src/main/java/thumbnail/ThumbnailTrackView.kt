/*
 * Draws one scene as a row of one-second thumbnails from its selected take, and lets a long press
 * drag the scene to a new offset. Setting a scene with a different take, or a new orientation,
 * clears the drawn bitmaps and calls startLoading. startLoading subscribes to loadThumbnails and
 * appends each (bitmap, slot index) pair on the main thread, and onDraw places each pair by its
 * slot in thumbnails. During a drag, seekByDrag rewrites the scene's bRoleOffset on each move, and
 * releasing the touch sends the scene to the parent BRoleViewGroup's viewDraggedSubject.
 */
package thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

import androidx.core.content.ContextCompat

import app.collections.DateUtils
import app.collections.fillJpegWithColor
import app.graphics.decodeSampledFile
import app.graphics.dpToPx
import app.graphics.spToPx
import app.injection.StringResourceIds
import app.media.VideoFrames

import blog.selmetec.android.ui.common.timeline.playertrack.BRoleViewGroup
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

class ThumbnailTrackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
    /**
     * Only a change of selectedTake reloads. Offset-only copies, such as those seekByDrag assigns,
     * are just stored and laid out again. The field is set before startLoading because
     * startLoading reads it.
     */
    var scene: Scene? = null
        set(value) {
            if (field?.selectedTake != value?.selectedTake) {
                field = value
                loadedPairs.clear()
                startLoading()
            } else {
                field = value
            }
            invalidate()
            requestLayout()
        }

    /**
     * Pixels per second of scene time. Thumbnails are two thirds as tall as one second is wide, so
     * 60 px per second gives 40 px tall thumbnails.
     */
    var oneSecondSize = 2f
        set(value) {
            field = value
            thumbnailHeight = value / 1.5f
            thumbnailScale = value
            invalidate()
        }

    /**
     * Dashed 2 dp outline with 20 px dashes and 20 px gaps, drawn at both edges while a drag is
     * active.
     */
    private val pipePaint = Paint().apply {
        strokeWidth = dpToPx(2f, context)
        pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
        style = Paint.Style.STROKE
    }
    /**
     * Vertical gradient that is mirrored beyond its span. It is built on first access, which
     * happens in init, using measuredHeight at that moment.
     */
    private val pipePaintGradient by lazy {
        return@lazy LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), intArrayOf(
            Color.parseColor("#FF9500"),
            Color.parseColor("#FF2D55"),
            Color.parseColor("#5856D6")
        ), null, Shader.TileMode.MIRROR)
    }

    /**
     * The running load. Null means none has been started, which is the condition onDraw checks
     * before starting one.
     */
    private var loadSubscription: Disposable? = null

    /**
     * Half of this value shifts every thumbnail right, and onMeasure adds the whole value to the
     * width.
     */
    var indicatorWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Only used to measure the zero-seconds label. That width pads the view, and half of it
     * offsets the thumbnails and drag lines.
     */
    var secondsTextPaint = Paint()

    /**
     * A change reloads because the placeholder image is filled according to orientation.
     */
    var orientation = Orientation.LANDSCAPE
        set(value) {
            if (field != value) {
                field = value
                loadedPairs.clear()
                startLoading()
            } else {
                field = value
            }
            invalidate()
            requestLayout()
        }

    /**
     * The touch listener only reads gestureDetector when a touch arrives, after construction has
     * initialized it, even though it is declared below.
     */
    init {
        pipePaint.shader = pipePaintGradient
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            when (event.action) {
                // Claiming DOWN keeps the later events of the gesture coming, which the long press
                // and the moves need.
                MotionEvent.ACTION_DOWN -> return@setOnTouchListener true
                MotionEvent.ACTION_MOVE -> {
                    // Moves are consumed only after a long press has started a drag; otherwise
                    // they fall through to false.
                    if (dragActive) {
                        return@setOnTouchListener seekByDrag(event)
                    }
                }
                // Lets the scroll view intercept touches again, ends the drag and publishes the
                // scene with its new offset.
                MotionEvent.ACTION_UP -> {
                    (parent?.parent?.parent as? HorizontalScrollView)
                        ?.requestDisallowInterceptTouchEvent(false)
                    dragActive = false
                    scene?.let {
                        (parent as? BRoleViewGroup)?.viewDraggedSubject?.onNext(it)
                    }
                    return@setOnTouchListener false
                }
                else -> {
                    // CANCEL also ends the drag, and every other action releases the scroll view's
                    // intercept block.
                    if (event.action == MotionEvent.ACTION_CANCEL) dragActive = false
                    (parent?.parent?.parent as? HorizontalScrollView)
                        ?.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * On a long press it records the starting raw x and a copy of the scene as it was. This lets
     * seekByDrag measure each move from the drag start instead of adding up steps, and it stops
     * the enclosing HorizontalScrollView from scrolling meanwhile.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            dragStartX = e.rawX
            dragScene = scene?.copy()
            dragActive = true
            (parent?.parent?.parent as? HorizontalScrollView)?.requestDisallowInterceptTouchEvent(true)
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    })
    var dragActive = false
        set(value) {
            // Redraws so the dashed edge lines appear or disappear.
            field = value
            invalidate()
        }
    private var dragStartX = 0f
    private var dragScene: Scene? = null

    /**
     * These match the setter's rules for the default of 2, giving a height of about 1.33 and a
     * scale of 2.
     */
    private var thumbnailHeight = oneSecondSize / 1.5f
    private var thumbnailScale = oneSecondSize
    private val labelPaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = spToPx(10f, context)
    }
    /**
     * Each bitmap with an index into thumbnails, kept in arrival order, which need not follow the
     * index order.
     */
    private var loadedPairs = mutableListOf<Pair<Bitmap?, Int>>()
    /**
     * Appended by every load and never cleared here, so the indices keep rising across reloads.
     */
    private var thumbnails = mutableListOf<BRoleThumbnailInfo>()

    /**
     * Builds one slot per whole second from 0 through the truncated duration. For 3.4 s that is
     * slots 0..3, and the last one, 3–4, is trimmed to 3–3.4. For exactly 3.0 s the last slot
     * becomes 3–3, which has zero width and is skipped by onDraw.
     */
    private fun loadThumbnails(scene: Scene): Observable<Pair<Bitmap?, Int>> {
        // Slots are placed relative to the scene's own start.
        val projectDuration = 0f
        val clipIntervalSeconds = 1f
        val clipCount = (0..scene.sceneDurationSeconds.toInt())
        val addThumbnails = MutableList(clipCount.count()) {
            val index = clipCount.elementAt(it).toFloat()
            return@MutableList BRoleThumbnailInfo(
                x1 = projectDuration + index * clipIntervalSeconds,
                x2 = projectDuration + (index + 1) * clipIntervalSeconds,
                scene = scene
            )
        }
        if (addThumbnails.count() > 0) {
            addThumbnails[addThumbnails.count() - 1] =
                addThumbnails[addThumbnails.count() - 1].copy(x2 = projectDuration + scene.sceneDurationSeconds.toFloat())
        }
        // Without a selected take, an empty image asset filled with the placeholder color is used
        val sceneAsset = scene.selectedTake?.content ?: Asset.createEmptyAsset(AssetType.IMAGE)
            .copy(downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)
            .also { emptyAsset ->
                emptyAsset.localPath?.let {
                    // The mask drops alpha, so the fill color is written as #RRGGBB.
                    File(it).fillJpegWithColor(orientation,
                        String.format("#%06X", ContextCompat.getColor(context, StringResourceIds.placeholderColor) and 0xFFFFFF))
                }
            }

        // Thumbnail indices continue after the ones already added
        val result = if (sceneAsset.type == AssetType.VIDEO) {
            // Frames are requested for the new slot indices only.
            VideoFrames.getFramesAt(sceneAsset.localFile, (thumbnails.count() until thumbnails.count() + addThumbnails.count()).toList())
                .subscribeOn(Schedulers.computation())
        } else {
            // This runs when loadThumbnails is called, before any scheduler applies, so the image
            // is decoded on the caller's thread, once. The same bitmap is then emitted for every
            // slot.
            val file = File(sceneAsset.localPath)
            val bitmap: Bitmap? = file.decodeSampledFile(context)
            Observable.merge((thumbnails.count() until thumbnails.count() + addThumbnails.count()).toList().map {
                Observable.just(bitmap to it).subscribeOn(Schedulers.computation())
            })
        }
        // Added after the index range was computed from the old count.
        thumbnails.addAll(addThumbnails)
        return result
    }

    /**
     * For example, if dragStartX is 100, x is 250 and oneSecondSize is 60, the interval is 2.5 s.
     * The starting offset is truncated to whole seconds, and the result is clamped between 0 and
     * the parent's duration minus this scene's duration.
     */
    private fun seekByDrag(event: MotionEvent): Boolean {
        val x = event.rawX
        // drag distance in seconds
        val interval = (x - dragStartX) / oneSecondSize
        // offset is kept in microseconds, like the scene durations, and snapped to whole seconds
        val limitedInterval = (((dragScene?.bRoleOffset ?: 0.0) / 1_000_000.0).toLong() + interval)
            .coerceAtLeast(0f)
            .coerceAtMost((
                    ((parent as BRoleViewGroup).scene?.sceneDuration?.toDouble() ?: 0.0) / 1_000_000.0 -
                            (scene?.sceneDuration?.toDouble() ?: 0.0) / 1_000_000.0
                    ).toFloat()
            )
        // A 3 s start plus 2.5 s gives 5.5, truncated to 5,000,000 µs.
        scene = scene?.copy(bRoleOffset = (limitedInterval.toLong() * 1_000_000).toDouble())
        requestLayout()
        // Consumes the move so the drag continues.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val indicatorTextWidth = secondsTextPaint.measureText(DateUtils.formatSeconds(0))
        // A load starts here after a detach, or whenever nothing has loaded yet and no load has
        // begun.
        if (loadedPairs.isEmpty() && loadSubscription == null) {
            startLoading()
        } else {
            for (i in 0 until loadedPairs.size) {
                val pair = loadedPairs[i]
                val thumbnail = thumbnails[pair.second]
                pair.first?.let {
                    // The bitmap is rescaled on every draw to the slot's width and to
                    // thumbnailHeight.
                    val width = ((thumbnail.x2 - thumbnail.x1) * oneSecondSize).toInt()
                    if (width <= 0) return@let
                    // For example, with x1 = 2, a scale of 60, a label 40 wide and an indicator 10
                    // wide, the slot is drawn at 120 + 20 + 5 = 145.
                    val start = thumbnail.x1 * thumbnailScale
                    canvas.drawBitmap(
                        Bitmap.createScaledBitmap(
                            it, width, thumbnailHeight.toInt(), false),
                        start + indicatorTextWidth / 2 + indicatorWidth / 2,
                        0f,
                        null
                    )
                }
            }
        }

        if (dragActive) {
            val half = indicatorTextWidth / 2
            // The lines sit half a label width in from each edge.
            canvas.drawLine(half, 0f, half, measuredHeight.toFloat(), pipePaint)
            canvas.drawLine(measuredWidth.toFloat() - half, 0f, measuredWidth.toFloat() - half, measuredHeight.toFloat(), pipePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val duration = scene?.sceneDurationSeconds ?: 0.0
        val indicatorTextWidth = secondsTextPaint.measureText(DateUtils.formatSeconds(0))
        // The width is exact: for example 5 s × 60 + 10 + 40 = 350 px. The height is whatever size
        // the parent offers.
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec((duration * oneSecondSize +
                    indicatorWidth +
                    indicatorTextWidth
                    ).toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.getSize(heightMeasureSpec))
    }

    private fun startLoading() {
        // Without a scene nothing loads. Errors are only printed, and no retry follows.
        scene?.let {
            // A load still running for the previous take or orientation stops, so its thumbnails
            // don't arrive after the list was cleared.
            loadSubscription?.dispose()
            loadSubscription = loadThumbnails(it)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pair ->
                        loadedPairs.add(pair)
                        invalidate()
                    },
                    { err -> err.printStackTrace() }
                )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The load stops with the view; onDraw starts it again once the view is attached and drawn.
        loadSubscription?.dispose()
        loadSubscription = null
        // Clearing the pairs together with the null subscription sends onDraw back into loading.
        loadedPairs.clear()
    }

    companion object
}

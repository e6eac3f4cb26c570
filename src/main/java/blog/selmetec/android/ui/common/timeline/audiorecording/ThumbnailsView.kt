/*
 * Draws a horizontal strip of per-second thumbnails for a project's scenes, with a numbered circle
 * at the start of each scene. Setting project cancels any running load, clears the thumbnails and
 * asks for a new layout and draw. The next onDraw that finds nothing loaded and no subscription
 * calls loadThumbnails. That method splits scenes into segments on one time axis and merges image
 * sources, whose (bitmap, segment index) pairs arrive on the main executor and trigger redraws;
 * detaching cancels the load.
 */
package blog.selmetec.android.ui.common.timeline.audiorecording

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

import app.collections.formatTimestamp
import app.collections.fillJpegWithColor
import app.graphics.decodeSampledFile
import app.graphics.spToPx
import app.graphics.textHeight
import app.injection.ColorResourceIds
import app.media.VideoFrames
import app.timeline.model.ThumbnailInfo

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

class ThumbnailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var secondsTextPaint = Paint()

    var indicatorWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Pixels per second of timeline; it also sets the thumbnail height to two thirds of itself and
     * the horizontal step to itself, e.g. 90 gives a 60 px tall strip with thumbnails 90 px apart.
     */
    var oneSecondSize = 2f
        set(value) {
            field = value
            thumbnailHeight = value / 1.5f
            thumbnailStepSize = value
            invalidate()
        }
    private var thumbnailHeight = 2f / 1.5f
    private var thumbnailStepSize = 2f

    private val labelPaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 10f.spToPx(context)
    }

    /**
     * Built while the view is still unmeasured, so this first gradient spans a zero size until
     * onSizeChanged replaces it with one across the view.
     */
    private val gradientPaint = Paint().apply {
        shader = LinearGradient(
            0f, 0f,
            measuredWidth.toFloat(), measuredHeight.toFloat(),
            Color.parseColor("#007AFF"), // Blue
            Color.parseColor("#2948FF"),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Loaded pairs in arrival order, which need not follow segment order since sources run in
     * parallel; drawing places each one by its index into segments.
     */
    private val thumbnails = mutableListOf<Pair<Bitmap?, Int>>()
    private var segments: List<ThumbnailInfo> = emptyList()
    /**
     * Non-null while a load runs or after it has finished; onDraw only starts a load when this is
     * null and nothing is loaded.
     */
    private var subscription: Disposable? = null

    private fun loadThumbnails() {
        // With no project or no scenes that have a take or overlay, nothing loads and subscription
        // stays null, so every draw tries again.
        val project = project ?: return
        val scenes = project.getOnlyARoleScenes()?.filter { it.hasTakeOrOverlay() } ?: return
        if (scenes.isEmpty()) return
        val allSegments = mutableListOf<ThumbnailInfo>()
        val allObservables = scenes.mapIndexed { index, scene ->
            val previousStart = if (index == 0) 0f else allSegments[allSegments.size - 1].x2
            // One segment per whole second plus one more, the last cut to the scene's end: 3.4 s
            // starting at 0 gives [0,1], [1,2], [2,3], [3,3.4], while exactly 3 s leaves a final
            // [3,3] that draws nothing.
            val sceneRange = 0..scene.sceneDurationSeconds.toInt()
            val sceneSegments = (sceneRange).map { ThumbnailInfo(previousStart + it, previousStart + it + 1, scene) }.toMutableList()
            if (sceneSegments.size > 0) {
                sceneSegments[sceneSegments.size - 1] = sceneSegments[sceneSegments.size - 1].copy(x2 = previousStart + scene.sceneDurationSeconds.toFloat())
            }
            var content = scene.selectedTake?.content
            if (content == null) {
                // Scenes without a take get a plain placeholder image
                content = Asset.createEmptyAsset(AssetType.IMAGE).copy(downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)
                // The placeholder file is filled with the placeholder colour as #RRGGBB, the mask
                // dropping the alpha byte, e.g. 0xFF336699 becomes #336699.
                content.localPath?.let {
                    val file = File(it)
                    file.fillJpegWithColor(
                        project.orientation!!,
                        "#%06X".format(ContextCompat.getColor(context, ColorResourceIds.placeholderThumbnail) and 0xFFFFFF)
                    )
                }
            }
            // Indices count on from the segments already collected, so they match positions in the
            // final segments list; for video they are passed to VideoFrames.getFramesAt.
            val observable = if (content.type == AssetType.VIDEO) VideoFrames.getFramesAt(
                content.localFile, (allSegments.size until (allSegments.size + sceneSegments.size)).toList()
            ).subscribeOn(Schedulers.io())
            else {
                // Other content is decoded once, within this call, and the same bitmap is paired
                // with every segment of the scene.
                val file = File(content.localPath)
                val bitmap = file.decodeSampledFile(context)
                Observable.merge((allSegments.size until (allSegments.size + sceneSegments.size)).toList().map {
                    Observable.just(Pair(bitmap, it))
                        .subscribeOn(Schedulers.io())
                })
            }
            // Added only after this scene's indices were taken, so the next scene's indices start
            // past these.
            allSegments.addAll(sceneSegments)
            observable
        }
        segments = allSegments
        subscription = Observable.merge(allObservables)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(ContextCompat.getMainExecutor(context)))
            .subscribe({
                thumbnails.add(it)
                invalidate()
            }, ThumbnailsErrorLogger)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val zeroSecondsWidth = secondsTextPaint.measureText(formatTimestamp(0))
        val textY = thumbnailHeight / 2 + labelPaint.textHeight / 4
        if (thumbnails.isEmpty() && subscription == null) {
            loadThumbnails()
        } else {
            for (index in 0 until thumbnails.size) {
                val (bitmap, segmentIndex) = thumbnails[index]
                val segment = segments[segmentIndex]
                val xPos = segment.x1 * thumbnailStepSize + zeroSecondsWidth / 2 + indicatorWidth / 2
                if (bitmap != null) {
                    // Width follows the segment's length, so a shortened last segment draws
                    // narrower and a zero-length one is skipped.
                    val width = ((segment.x2 - segment.x1) * oneSecondSize).toInt()
                    if (width > 0) {
                        canvas.drawBitmap(
                            Bitmap.createScaledBitmap(
                                bitmap,
                                width, thumbnailHeight.toInt(),
                                false
                            ),
                            xPos,
                            0f,
                            null
                        )
                    }
                }
            }

            // Circles mark scene starts at the summed durations of earlier filtered scenes, e.g.
            // scenes of 3.4 s and 2 s put circle 2 at 3.4 × oneSecondSize plus half the zero-label
            // width.
            project?.getOnlyARoleScenes()?.filter { it.hasTakeOrOverlay() }?.forEachIndexed { index, _ ->
                val circleX = (if (index != 0) {
                    project?.getOnlyARoleScenes()?.filter { it.hasTakeOrOverlay() }?.subList(0, index)
                        ?.map { it.sceneDurationSeconds }?.sum() ?: 0.0
                } else 0.0) * oneSecondSize + zeroSecondsWidth / 2
                canvas.drawCircle(circleX.toFloat(), thumbnailHeight / 2, 20f, gradientPaint)
                canvas.drawText("${index + 1}", circleX.toFloat(), textY, labelPaint)
            }
        }
    }

    /**
     * Replacing the project drops the old load and thumbnails so the next draw reloads, and
     * re-lays out because width depends on its duration.
     */
    var project: Project? = null
        set(value) {
            field = value
            subscription?.dispose()
            subscription = null
            thumbnails.clear()
            invalidate()
            requestLayout()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradientPaint.shader = LinearGradient(
            0f, 0f,
            w.toFloat(), h.toFloat(),
            Color.parseColor("#007AFF"), // Blue
            Color.parseColor("#2948FF"),
            Shader.TileMode.CLAMP
        )
    }

    override fun onDetachedFromWindow() {
        // Loading starts again on the next draw after reattaching.
        subscription?.dispose()
        subscription = null
        thumbnails.clear()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's constraints: width is duration times oneSecondSize plus the
        // indicator and zero-label widths, e.g. 10 s at 90 px/s with 4 and 30 gives 934; height is
        // thumbnailHeight.
        val videoLengthSeconds = project?.getDurationIncludingBlankWithOverlaySeconds() ?: 0.0
        val zeroSecondsWidth = secondsTextPaint.measureText(formatTimestamp(0))
        val width = (videoLengthSeconds * oneSecondSize + indicatorWidth + zeroSecondsWidth).toInt()
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(thumbnailHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }

    companion object
}

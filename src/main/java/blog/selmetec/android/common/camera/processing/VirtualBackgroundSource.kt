package blog.selmetec.android.common.camera.processing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import blog.selmetec.data.database.dao.asset.AssetType
import app.media.CloseableRetriever
import media.MediaUtils
import app.camera2.FrameProcessor
import java.io.File
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * Puts a still image or a looping video behind each frame passed to processFrame. An off-screen
 * GraphicOverlay of the given size holds the background. processFrame sets the video frame, runs
 * the selfie segmenter on the frame synchronously so a composite is queued on the overlay's
 * MaskGraphic, then draws the overlay into a new bitmap. release stops the segmenter, detaches the
 * graphic and closes the retriever.
 */
class VirtualBackgroundSource(
    private val context: Context,
    private val file: File,
    private val mediaType: AssetType,
    private val width: Int,
    private val height: Int,
) {
    private val processor: FrameProcessor = SelfieSegmenterProcessor(true)

    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    private var hasPendingFrame = false

    private val durationMs: Long
    private var retriever: CloseableRetriever? = null

    /**
     * Measured and laid out by hand with EXACTLY specs because it has no parent to do so.
     * MaskGraphic sizes its bitmaps from measuredWidth and measuredHeight.
     */
    private val overlay: GraphicOverlay = GraphicOverlay(context, null).apply {
        setLayoutParams(ViewGroup.LayoutParams(width, height))

        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        measure(widthSpec, heightSpec)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    init {
        if (mediaType == AssetType.VIDEO) {
            durationMs = MediaUtils.getFileDuration(file).toLong()
            val retriever = CloseableRetriever()
            retriever.setDataSource(file.absolutePath)
            this.retriever = retriever
            // Time 0 gives the first frame, so a background is set before the first processFrame
            // call.
            overlay.virtualBackground = retriever.getFrameAtTime(0)
        } else {
            overlay.virtualBackground = BitmapFactory.decodeFile(file.absolutePath)
            durationMs = 0L
        }
        overlay.setImageSourceInfo(width, height, /* isFrontFacing= */ true)
    }

    fun processFrame(currentFrame: Bitmap, timeMs: Long): Bitmap {
        if (mediaType == AssetType.VIDEO) {
            // The modulo loops the video; timeMs is in microseconds, as the compositor's callers
            // pass it. Example: durationMs 4000 and timeMs 9,500,000 give 1,500,000. A
            // zero duration makes the modulo throw ArithmeticException.
            overlay.virtualBackground = retriever?.getFrameAtTime(timeMs % (durationMs * 1000L), MediaMetadataRetriever.OPTION_CLOSEST)
        }
        // processBitmap returns only after onSuccess has run, so captureView below sees the new
        // composite.
        processor.processBitmap(currentFrame, overlay)
        hasPendingFrame = false
        return captureView(overlay)
    }

    /**
     * Returns a new bitmap on each call, and the caller owns it.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    fun release() {
        processor.stop()
        overlay.setGraphic(null)
        retriever?.close()
    }
}

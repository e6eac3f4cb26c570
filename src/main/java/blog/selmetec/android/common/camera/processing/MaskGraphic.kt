/*
 * Turns a segmentation mask into an alpha mask and uses it to cut the overlay's virtual background
 * for drawing on a GraphicOverlay. updateMask turns the mask buffer into alpha through buildColors
 * and draws that alpha, placed by the inherited transformationMatrix, into a full-size mask. It
 * then uses the mask to cut the background and queues the composite. draw paints the queued
 * composites. bufferLock serialises draw and updateMask, so the mask fields and the queue never
 * change mid-draw. The constructor only records the mask size, and nothing is queued until
 * updateMask runs.
 */
package blog.selmetec.android.common.camera.processing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.google.mlkit.vision.segmentation.SegmentationMask
import java.nio.ByteBuffer
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.roundToInt

class MaskGraphic(private val overlay: GraphicOverlay, segmentationMask: SegmentationMask) : GraphicOverlay.Graphic(overlay) {
    private val bufferLock = ReentrantLock()
    private val bitmapPaint: Paint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
        isDither = true
    }
    private val maskPaint: Paint = Paint().apply {
        // DST_IN keeps the pixels already on the canvas and scales them by this paint's source
        // alpha, so drawing the mask with it trims the background to the mask's shape.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        isFilterBitmap = true
        isAntiAlias = true
        isDither = true
    }

    private var maskBuffer = segmentationMask.buffer
    private var maskWidth = segmentationMask.width
    private var maskHeight = segmentationMask.height
    /**
     * Example: a 256x256 mask on a 512x512 image gives scaleNeeded true and scaleX = scaleY = 2.
     */
    private var scaleNeeded = maskWidth != overlay.getImageWidth() || maskHeight != overlay.getImageHeight()
    private var scaleX = overlay.getImageWidth() * 1f / maskWidth
    private var scaleY = overlay.getImageHeight() * 1f / maskHeight
    /**
     * A concurrent queue, so updateMask can add composites from the segmenter's callback thread
     * while draw drains it.
     */
    val queue: Queue<Bitmap> by lazy { ConcurrentLinkedQueue<Bitmap>() }

    init {
        overlay.postInvalidate()
    }

    /**
     * Reads maskWidth*maskHeight floats from the buffer's current position and advances it, so the
     * buffer must hold that many. Example: confidence 0.4 gives v 0.6 and alpha
     * round(255*0.25/0.45) = 142. Confidence 0.1 gives 255, and 0.7 gives 0.
     */
    private fun buildColors(inBuffer: ByteBuffer): IntArray {
        val colors = IntArray(maskWidth * maskHeight)
        val numColors = maskWidth * maskHeight
        for (i in 0 until numColors) {
            // Inverted confidence mapped to alpha: opaque above 0.8, linear ramp down to 0.35, transparent below
            var a = 255

            val v: Double = (1f - inBuffer.float).toDouble()
            if (v > 0.8) {
                a = 255
            } else if (v > 0.35) {
                a = (255 * ((v - 0.35) / (0.8 - 0.35))).roundToInt()
                a = a.coerceAtMost(255)
            } else {
                a = 0
            }

            val r = 255

            val color = Color.argb(a, r, 0, 0)
            colors[i] = color
        }
        return colors
    }

    override fun draw(canvas: Canvas) {
        bufferLock.withLock {
            // With several bitmaps queued, every one except the newest is drawn and recycled. The
            // newest is left in the queue and drawn last. A single queued bitmap is drawn without removing it, so
            // repeated invalidations keep showing the latest composite.
            if (queue.size > 1) {
                while (queue.size > 1) {
                    val bitmap = queue.poll()!!
                    canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
                    bitmap.recycle();
                }
                canvas.drawBitmap(queue.peek()!!, 0f, 0f, bitmapPaint)
            } else if (queue.size == 1) {
                canvas.drawBitmap(queue.peek()!!, 0f, 0f, bitmapPaint)
            }
        }
    }

    fun updateMask(graphicOverlay: GraphicOverlay, segmentationMask: SegmentationMask) {
        bufferLock.withLock {
            maskBuffer = segmentationMask.buffer
            maskWidth = segmentationMask.width
            maskHeight = segmentationMask.height
            scaleNeeded = maskWidth != overlay.getImageWidth() || maskHeight != overlay.getImageHeight()
            scaleX = overlay.getImageWidth() * 1f / maskWidth
            scaleY = overlay.getImageHeight() * 1f / maskHeight

            if (overlay.getVirtualBackground() != null) {
                // Scale bitmap if sizes dont match (virtualBackground)
                if (overlay.getVirtualBackground()!!.getWidth() != graphicOverlay.measuredWidth || overlay.getVirtualBackground()!!.getHeight() != graphicOverlay.measuredHeight) {
                    // Replaces the overlay's background, so later calls find matching sizes and
                    // skip this. The composite is drawn at 0,0 and needs the background to cover
                    // the whole overlay.
                    overlay.virtualBackground = Bitmap.createScaledBitmap(overlay.getVirtualBackground()!!, graphicOverlay.measuredWidth, graphicOverlay.measuredHeight, true)
                }

                // Extract alpha from mask
                val mask = Bitmap.createBitmap(graphicOverlay.measuredWidth, graphicOverlay.measuredHeight, Bitmap.Config.ARGB_8888)
                val mCanvas = Canvas(mask)

                // extractAlpha keeps only the ramped alpha, as an alpha-only bitmap that draws in
                // the paint's colour.
                var cleanAlpha = Bitmap.createBitmap(buildColors(maskBuffer), maskWidth, maskHeight, Bitmap.Config.ARGB_8888)
                cleanAlpha = cleanAlpha.extractAlpha()
                if (scaleNeeded) {
                    val scaledTransformationMatrix = Matrix(transformationMatrix)
                    // The mask-to-image scale is applied before transformationMatrix.
                    scaledTransformationMatrix.preScale(scaleX, scaleY)
                    mCanvas.drawBitmap(cleanAlpha, scaledTransformationMatrix, bitmapPaint)
                } else {
                    mCanvas.drawBitmap(cleanAlpha, transformationMatrix, bitmapPaint)
                }
                cleanAlpha.recycle()

                // Create temp bitmap to paint the virtual background
                val temp = Bitmap.createBitmap(graphicOverlay.measuredWidth, graphicOverlay.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvasBackground = Canvas(temp)

                canvasBackground.drawBitmap(overlay.getVirtualBackground()!!, 0f, 0f, bitmapPaint)
                // The background stays where segmenter confidence is low and turns transparent
                // where confidence is 0.65 or more.
                canvasBackground.drawBitmap(mask, 0f, 0f, maskPaint)

                // From here the queue owns temp, and draw recycles it once a newer composite
                // arrives.
                queue.add(temp)
                overlay.postInvalidate()
                mask.recycle()
            }
            // Puts the buffer back at position 0 whether or not it was read, so any later read of
            // this mask starts at its first value.
            maskBuffer.rewind()
        }
    }
}

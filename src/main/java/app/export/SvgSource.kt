/*
 * Draws a vector image onto a transparent bitmap the size of the overlay, centers it by its
 * intrinsic size, then pads it. Glide delivers the drawable through callbacks, so each renderFrame
 * call makes its own lock and condition. The success callback stores the padded bitmap and
 * signals. The failure callback sets a flag and signals. The caller waits until one of these has
 * happened or the thread is interrupted.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import app.media.MediaUtils
import blog.selmetec.data.entity.common.OutputConfiguration
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A centered overlay whose frame is rasterized from a [PictureDrawable] loaded with Glide. The load
 * completes asynchronously, so [renderFrame] blocks on a condition until the bitmap is ready.
 */
class SvgSource(
    image: File,
    width: Int,
    height: Int,
    centerX: Int,
    centerY: Int,
    showFromMs: Long,
    showToMs: Long,
    private val context: Context
) : CenterOverlay(image, width, height, centerX, centerY, showFromMs, showToMs) {

    override fun renderFrame(outputConfiguration: OutputConfiguration): Bitmap? {
        var result: Bitmap? = null
        var failed = false
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        // The request is square, sized by the smaller side: a 400x300 overlay asks Glide for
        // 300x300.
        val targetSize = minOf(width, height)
        Glide.with(context).`as`(PictureDrawable::class.java)
            .apply(RequestOptions().override(targetSize, targetSize))
            .dontTransform()
            .load(image)
            .into(object : CustomTarget<PictureDrawable>(targetSize, minOf(width, height)) {
                override fun onResourceReady(resource: PictureDrawable, transition: Transition<in PictureDrawable>?) {
                    val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(picture)
                    canvas.drawColor(0)
                    // Centering uses the drawable's intrinsic size, so a 200x200 drawable on a
                    // 400x300 canvas gets the rect 100,50 to 300,250. A drawable larger than the
                    // canvas gets negative offsets and is clipped evenly on both sides.
                    val left = (canvas.width - resource.intrinsicWidth) / 2
                    val top = (canvas.height - resource.intrinsicHeight) / 2
                    val right = resource.intrinsicWidth + left
                    canvas.drawPicture(
                        resource.picture,
                        Rect(
                            left,
                            top,
                            right,
                            resource.intrinsicHeight + top
                        )
                    )
                    // Only the padded copy is kept; the intermediate canvas bitmap is recycled
                    // right after.
                    result = MediaUtils.padBitmap(picture)
                    picture.recycle()
                    // The condition can only be signalled while its lock is held, hence withLock
                    // around signalAll.
                    lock.withLock { condition.signalAll() }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    lock.withLock {
                        // The flag is set under the same lock the waiter checks it with, so the
                        // waiter cannot miss the change.
                        failed = true
                        condition.signalAll()
                    }
                }

                // Nothing to release here, since the drawable was already drawn and copied in
                // onResourceReady.
                override fun onLoadCleared(drawable: Drawable?) {}
            })
        // Blocks the calling thread until the callback above has set result or the load failed.
        // An interrupt restores the thread's interrupt flag and ends the wait, returning null.
        lock.withLock {
            // The loop re-checks state before each wait. If a callback finished before this point,
            // the thread never waits. Spurious wakeups go back to waiting.
            while (result == null && !failed) {
                try {
                    condition.await()
                } catch (_: InterruptedException) {
                    Thread.currentThread().interrupt()
                    break
                }
            }
        }
        return result
    }
}

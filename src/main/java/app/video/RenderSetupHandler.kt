/*
 * Builds the video output surface on the given looper's thread, with the EGL renderer made
 * current, while the caller blocks until it exists. prepare stores the rectangle values and
 * context, posts a message and waits on a condition. handleMessage creates a SizedShaderSurface
 * from those stored values and signals. With a null renderer no surface is built and outputSurface
 * stays null.
 */
package app.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.gl.EglSurface
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class RenderSetupHandler(looper: Looper, private val renderer: EglSurface?) : Handler(looper) {

    var outputSurface: VideoSurfaceHolder? = null
        private set

    private lateinit var context: Context
    private var rectLeft = 0f
    private var rectTop = 0f
    private var rectRight = 0f
    private var rectBottom = 0f
    private val lock = ReentrantLock()
    private val readyCondition = lock.newCondition()
    private var ready: Boolean = false

    fun prepare(left: Float, top: Float, right: Float, bottom: Float, context: Context) {
        rectLeft = left
        rectTop = top
        rectRight = right
        rectBottom = bottom
        this.context = context
        this.sendEmptyMessage(0)
        lock.withLock {
            while( !ready ) {
                try {
                    readyCondition.await()
                } catch (e: InterruptedException) {
                }
            }
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        renderer?.use {
            it.makeCurrent()
            outputSurface = SizedShaderSurface(rectLeft, rectTop, rectRight, rectBottom, context)
        }
        // Signalled even when renderer is null, so prepare returns in every case.
        lock.withLock {
           ready = true
           readyCondition.signalAll()
        }
    }
}

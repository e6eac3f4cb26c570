/*
 * Exposes a renderer's texture as a SurfaceTexture and Surface for a producer to draw into, and
 * latches each produced frame into that texture. onFrameAvailable and startRendering share
 * frameAvailable under one lock: the first sets it and signals, and the second waits, clears it
 * and calls updateTexImage.
 */
package app.video

import android.graphics.SurfaceTexture
import android.view.Surface
import app.gl.GlUtils
import logging.logg
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class ShaderSurface
constructor(private val shaderRenderer: TextureRenderer) : VideoSurfaceHolder {
    private val lock = ReentrantLock()
    private val frameReady: Condition = lock.newCondition()
    override val surfaceTexture = SurfaceTexture(shaderRenderer.textureId).apply {
        setOnFrameAvailableListener { onFrameAvailable(this) }
    }
    override val surface = Surface(surfaceTexture)
    override val textureId = shaderRenderer.textureId
    private var frameAvailable: Boolean = false

    private fun onFrameAvailable(st: SurfaceTexture) {
        lock.withLock {
            // Throws if startRendering has not yet consumed the previous frame, so each frame must
            // be rendered before the next one arrives.
            if (frameAvailable) throw RuntimeException("mFrameAvailable already set, frame could be dropped")
            frameAvailable = true
            frameReady.signalAll()
        }
    }

    override fun startRendering() {
        lock.withLock {
            // Waits once for up to 500 ms; if the flag is still false after that wake-up,
            // including a spurious one, it throws instead of waiting again.
            while (!frameAvailable) try {
                frameReady.await(500, TimeUnit.MILLISECONDS)
                if (!frameAvailable) throw RuntimeException("Surface frame wait timed out")
            } catch (ie: InterruptedException) {
                throw RuntimeException(ie)
            }
            frameAvailable = false
        }
        GlUtils.checkGlError("before updateTexImage")
        surfaceTexture.updateTexImage()
    }

    override fun stopRendering() {
        shaderRenderer.setSurfaceTexture(surfaceTexture)
    }

    override fun release() {
        kotlin.runCatching { shaderRenderer.release() }.onFailure { it.logg() }
        // Renderer failures are logged; surface release failures are silently dropped.
        kotlin.runCatching { surface.release() }
    }

    companion object {
        private const val FLAG_NONE = 0x0
        private const val FLAG_FIRST = 0x1
        private const val FLAG_SECOND = 0x2
        private const val FLAG_THIRD = 0x4
        private const val FLAG_FOURTH = 0x8
        private const val FLAG_FIFTH = 0x10
        private const val FLAG_SIXTH = 0x20
        /**
         * 0x1 + 0x2 = 0x3, the value combinedFlags returns; addition matches bitwise OR here
         * because the bits do not overlap.
         */
        private const val FLAG_FIRST_AND_SECOND = FLAG_FIRST + FLAG_SECOND

        val noFlags get() = FLAG_NONE
        val combinedFlags: Int get() = FLAG_FIRST_AND_SECOND
    }
}

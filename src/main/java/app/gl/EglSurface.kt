package app.gl

import android.opengl.EGL14
import android.opengl.EGLSurface

/**
 * One EGL surface on an [EglCore]: a window over an encoder's input surface (WindowSurface) or an
 * off-screen frame (OffscreenSurface). Drawing goes to it after makeCurrent; swapBuffers submits
 * the frame with the time set by setPresentationTime.
 */
open class EglSurface(protected val eglCore: EglCore) {

    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    fun createWindowSurface(surface: Any?) {
        check(eglSurface == EGL14.EGL_NO_SURFACE) { "surface already created" }
        eglSurface = eglCore.createWindowSurface(surface!!)
    }

    fun createOffscreenSurface(width: Int, height: Int) {
        check(eglSurface == EGL14.EGL_NO_SURFACE) { "surface already created" }
        eglSurface = eglCore.createOffscreenSurface(width, height)
    }

    fun makeCurrent() = eglCore.makeCurrent(eglSurface)

    fun swapBuffers(): Boolean = eglCore.swapBuffers(eglSurface)

    /** In nanoseconds. */
    fun setPresentationTime(nanoseconds: Long) = eglCore.setPresentationTime(eglSurface, nanoseconds)

    /** Runs [block] with this surface; the steps make it current inside. */
    fun <T> use(block: (EglSurface) -> T): T = block(this)

    fun releaseEglSurface() {
        eglCore.releaseSurface(eglSurface)
        eglSurface = EGL14.EGL_NO_SURFACE
    }
}

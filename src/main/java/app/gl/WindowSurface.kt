package app.gl

import android.view.Surface

/**
 * EGL window surface.
 *
 * It's good practice to explicitly free the surface, e.g. in onDestroy().
 *
 * @param eglCore the EGL core
 */
class WindowSurface(eglCore: EglCore) :
    EglSurface(eglCore) {

    private var surface: Surface? = null
    private var releaseSurface: Boolean = false

    /**
     * @param eglCore the EGL core
     * @param surface surface
     * @param releaseSurface true if the surface should be released when
     * done with it
     */
    constructor(eglCore: EglCore, surface: Surface?, releaseSurface: Boolean) : this(eglCore) {
        // The EGL surface is created first; releaseSurface decides whether this object also owns
        // the Surface.
        createWindowSurface(surface)
        this.surface = surface
        this.releaseSurface = releaseSurface
    }

    /**
     * Releases any resources associated with the EGL surface.
     */
    fun release() {
        releaseEglSurface()
        // The Surface is released only when owned. The reference is dropped either way, so a
        // second call never releases it twice.
        if (surface != null) {
            if (releaseSurface) {
                surface?.release()
            }
            surface = null
        }
    }
}

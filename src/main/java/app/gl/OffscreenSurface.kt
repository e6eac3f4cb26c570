package app.gl

/**
 * An off-screen EGL surface of the output size: the merge and import steps keep frames in them
 * while a transition blends one clip into the next.
 */
class OffscreenSurface(eglCore: EglCore, width: Int, height: Int) : EglSurface(eglCore) {

    init {
        createOffscreenSurface(width, height)
    }

    fun release() = releaseEglSurface()
}

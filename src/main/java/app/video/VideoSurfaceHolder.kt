package app.video

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * The surface a decoder renders its frames into, backed by an external texture; startRendering waits
 * for the next frame and latches it, stopRendering hands it to the texture's renderer.
 */
interface VideoSurfaceHolder {
    val surface: Surface
    val surfaceTexture: SurfaceTexture
    val textureId: Int

    fun startRendering()

    fun stopRendering()

    fun release()
}

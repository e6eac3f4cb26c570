/*
 * Draws video frames that arrive on an external texture into the GL preview, optionally passing
 * them through a GlFilter by way of an offscreen frame buffer. onSurfaceCreated builds the
 * texture, a Surface over its SurfaceTexture, the drawer and the frame buffer, then posts to the
 * main thread to hand the Surface to the player. onFrameAvailable sets a flag and requests a
 * render, and onDrawFrame latches the frame under the same lock before drawing with a projection ×
 * lens × facing matrix. When the overlay has a virtual background, each frame is also copied from
 * the view into a bitmap and given to the segmentation processor on a background thread.
 * onSurfaceCreated must run before onSurfaceChanged or onDrawFrame, and setExoPlayer must run
 * before the posted hand-off.
 */
package app.glrender

import logging.Logger
import aj.Logger.log
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.PixelCopy
import android.view.Surface
import androidx.media3.exoplayer.g_2
import blog.selmetec.android.common.camera.processing.GraphicOverlay
import blog.selmetec.android.common.camera.processing.SelfieSegmenterProcessor
import fe.ExternalTexture
import fe.FrameBuffer
import fe.GlRendererBase
import fe.GlUtil
import fe.TextureDrawer
import ge.GlFilter
import ge.GlLookUpTableFilter
import javax.microedition.khronos.egl.EGLConfig

class GlPreviewRenderer(

    private val view: GlPreview

) : GlRendererBase(), SurfaceTexture.OnFrameAvailableListener {

    /**
     * Offscreen target whose texture is the filter's input, used only while a filter is set.
     */
    private var frameBuffer: FrameBuffer? = null

    private var textureDrawer: TextureDrawer? = null

    private var glFilter: GlFilter? = null

    /**
     * Asks onDrawFrame to init and size glFilter on the GL thread before it is first used.
     */
    private var pendingFilter = false

    private var exoPlayer: g_2? = null

    private var surface: Surface? = null

    private var graphicOverlay: GraphicOverlay? = null

    // External texture that receives the player's frames
    private var externalTexture: ExternalTexture? = null

    // True once onFrameAvailable has reported a new frame that is not yet latched
    private var frameAvailable = false

    /**
     * GL texture name from onSurfaceCreated, zero before that.
     */
    private var textureId = 0

    // Combined model-view-projection matrix.
    private val mvpMatrix = FloatArray(16)

    // Perspective projection matrix.
    private val projMatrix = FloatArray(16)

    // Camera view matrix.
    private val lensMatrix = FloatArray(16)

    // Camera transformation matrix.
    private val facingMatrix = FloatArray(16)

    // Texture transformation matrix.
    private val texMatrix = FloatArray(16)

    /**
     * Surface width over height, e.g. 1080×1920 gives 0.5625, used as the frustum's horizontal
     * extent.
     */
    private var aspect = 1f

    private val main = Handler(Looper.getMainLooper())

    private val thr = HandlerThread("Test").apply {
        start()
    }

    /**
     * Runs PixelCopy callbacks and processor submissions on thr rather than on the main thread.
     */
    private val handler = Handler(thr.looper)

    private val processor = SelfieSegmenterProcessor(true)

    init {
        // Stays identity until the first updateTexImage supplies a real transform.
        Matrix.setIdentityM(texMatrix, 0)
    }

    override fun onDrawFrame(fbo: FrameBuffer) {
        // Shares the lock with the synchronized onFrameAvailable, so a frame reported while the
        // flag is being cleared is not lost.
        synchronized(this) {
            if (frameAvailable) {
                externalTexture!!.updateTexImage()
                externalTexture!!.getTransformMatrix(texMatrix)
                frameAvailable = false
            }
        }

        if (pendingFilter) {
            if (glFilter != null) {
                glFilter!!.init()
                glFilter!!.setSize(fbo.width(), fbo.height())
            }
            pendingFilter = false
        }

        if (glFilter != null) {
            // With a filter, the scene goes to frameBuffer first, and without one it draws
            // straight into the currently bound target.
            frameBuffer!!.bind()
            GLES20.glViewport(0, 0, frameBuffer!!.width(), frameBuffer!!.height())
        }

        // Draw texture
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        Matrix.multiplyMM(mvpMatrix, 0, lensMatrix, 0, facingMatrix, 0)
        // Result is projection × lens × facing, and the clone keeps the output array from
        // overlapping an input of multiplyMM.
        Matrix.multiplyMM(mvpMatrix, 0, projMatrix, 0, mvpMatrix.clone(), 0)
        textureDrawer?.draw(textureId, mvpMatrix, texMatrix, aspect)


        if (glFilter != null) {
            // Draw texture fbo
            fbo.bind()
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            // The filter samples frameBuffer's texture and writes the final image into fbo.
            glFilter!!.draw(frameBuffer!!.textureId(), fbo)
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        Logger.d("Surface changed $width, $height")
        Logger.i("onSurfaceChanged width = $width  height = $height")
        // Requires onSurfaceCreated to have created frameBuffer.
        frameBuffer!!.setSize(width, height)
        textureDrawer?.setSize(width, height)
        glFilter?.setSize(width, height)
        aspect = width.toFloat() / height.toFloat()
        // With the eye at z=5, the plane z=0 sits at the near distance, so x in [-aspect, aspect]
        // and y in [-1, 1] on it fill the viewport.
        Matrix.frustumM(projMatrix, 0, -aspect, aspect, -1f, 1f, 5f, 7f)
        Matrix.setIdentityM(facingMatrix, 0)
    }

    override fun onSurfaceCreated(config: EGLConfig) {
        Logger.d("Surface created")
        GLES20.glClearColor(0f, 0f, 0f, 1f)

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        externalTexture = ExternalTexture(textureId)

        // Create and set listener
        externalTexture!!.setListener(this)

        // Bind texture & set parameters
        GLES20.glBindTexture(externalTexture!!.target(), textureId)
        GlUtil.setTexParameters(
            externalTexture!!.target(),
            GLES20.GL_LINEAR,
            GLES20.GL_NEAREST
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        // Create draw frameBuffer and program
        frameBuffer = FrameBuffer()
        textureDrawer = TextureDrawer(
            externalTexture!!.target()
        )
        textureDrawer!!.init()

        // Create & set surface
        val oldSurface = surface
        // The old Surface is released only after the player has been given this one.
        surface = Surface(externalTexture!!.surfaceTexture())
        main.post {
            this.setPlayerSurface()
            oldSurface?.release()
        }

        // Set camera matrix
        Matrix.setLookAtM(lensMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1f, 0f)

        // Reset frame flag
        synchronized(this) { frameAvailable = false }

        // Set values if pending
        if (glFilter != null) {
            // The filter's GL objects must be rebuilt for the new context on the next draw.
            pendingFilter = true
        }
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, textures, 0)
    }

    /**
     * Frees the filter, texture and Surface, stops the processor, then quits the background thread
     * and waits for it, logging any interruption.
     */
    fun release() {
        if (glFilter != null) {
            glFilter!!.release()
        }

        // Release external texture
        if (externalTexture != null) {
            externalTexture!!.release()
        }

        surface?.release()

        processor.stop()

        try {
            thr.quitSafely()
            thr.join()
        } catch (e: Throwable) {
            e.log()
        }
    }

    fun setExoPlayer(exoPlayer: g_2?) {
        this.exoPlayer = exoPlayer
    }

    fun setFilter(filter: GlFilter?) {
        // Runs on the GL thread so that releasing the old filter and its lookup textures and
        // initialising the new one happen with the context current; null removes filtering.
        view.queueEvent {
            if (glFilter != null) {
                // Release filter
                glFilter!!.release()
                // Release lut textures
                if (glFilter is GlLookUpTableFilter) {
                    (glFilter as GlLookUpTableFilter?)!!.releaseLookUpTable()
                }
                glFilter = null
            }

            glFilter = filter
            pendingFilter = true
            view.requestRender()
        }
    }

    fun setGraphicOverlay(graphicOverlay: GraphicOverlay) {
        this.graphicOverlay = graphicOverlay
    }

    @Synchronized
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        frameAvailable = true
        view.requestRender()

        try {
            // Copies a frame only while a virtual background is set.
            if (graphicOverlay != null && graphicOverlay!!.virtualBackground != null) {
                // A new view-sized bitmap is allocated for every frame.
                val bmp = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                PixelCopy.request(view, bmp, {
                    // The overlay gets the bitmap's size before the processor receives it.
                    graphicOverlay?.setImageSourceInfo(bmp.width, bmp.height, false)
                    processor.submitBitmap(bmp, graphicOverlay!!)
                }, handler)
            }
        } catch (th: Throwable) {
            th.log()
        }
    }

    private fun setPlayerSurface() {
        // Fails if setExoPlayer has not supplied a player by the time this posted task runs.
        exoPlayer!!.q(surface)
    }

    companion object {
        private val TAG = GlPreviewRenderer::class.java.simpleName
    }
}

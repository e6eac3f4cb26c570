/*
 * Draws one frame from an external OES texture to the current target, and can first draw a blurred
 * background in two passes. The constructor computes two scale pairs from the view and output
 * sizes and builds three shader programs. It also creates the external texture, plus an offscreen
 * 2D texture and framebuffer sized to the view. Each setSurfaceTexture call clears the target,
 * runs the blur passes when fitMode is set and its scale is not (1, 1), draws the frame with
 * blending, and waits in glFinish. Every pass overwrites the shared vertex buffer position and the
 * mvpMatrix and texMatrix arrays, so the passes must run one after another on the GL thread.
 */
package app.gl

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import blog.selmetec.data.entity.common.Orientation
import logging.Logger
import resources.ShaderResources
import util.OrientationHelper
import app.video.ShaderSurface
import app.video.TextureRenderer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class BlurFrameRenderer(
    private val viewWidth: Float,
    private val viewHeight: Float,
    private val outputWidth: Float,
    private val outputHeight: Float,
    private val fitMode: Int,
    context: Context,
) : TextureRenderer {

    companion object

    /**
     * Full-screen quad drawn as a triangle strip. Each vertex is x, y, z then u, v, so one vertex
     * spans 5 floats (20 bytes), the stride passed to every setVertexAttrib call. Corner (-1, -1)
     * maps to texture coordinate (0, 0) and corner (1, 1) to (1, 1).
     */
    private val quadVertices: FloatArray = floatArrayOf(
        -1.0f, -1.0f,  0f,  0f, 0f,
        1.0f, -1.0f,  0f,  1f, 0f,
        -1.0f, 1.0f,  0f,  0f, 1f,
        1.0f, 1.0f,  0f,  1f, 1f
    )
    /**
     * glVertexAttribPointer needs direct, native-order storage. The 20 floats take 80 bytes, and
     * init fills them.
     */
    private var vertexBuffer : FloatBuffer = ByteBuffer
        .allocateDirect(quadVertices.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    /**
     * Scratch matrices shared by all passes. Each pass resets mvpMatrix to identity and reloads
     * texMatrix before uploading both.
     */
    private val mvpMatrix = FloatArray(16)
    private val texMatrix = FloatArray(16)
    /**
     * foregroundScale is computed with noFlags and feeds uScaleFact in the first blur pass.
     * backgroundScale is computed with fitMode, feeds uScaleFact in the foreground pass, and
     * decides in setSurfaceTexture whether the blur runs.
     */
    private val foregroundScale = computeScale(ShaderSurface.noFlags)
    private val backgroundScale = computeScale(fitMode)

    private val blurPassProgram = ShaderProgram(
        vertexShaderId = ShaderResources.VERTEX_SHADER,
        fragmentShaderId = ShaderResources.BLUR_PASS_FRAGMENT_SHADER,
        context = context,
        uniformParams = listOf("iResolution", "uMVPMatrix", "uSTMatrix", "uScaleFact"),
        attrParams = listOf("aPosition", "aTextureCoord")
    )

    private val backgroundProgram = ShaderProgram(
        vertexShaderId = ShaderResources.BACKGROUND_VERTEX_SHADER,
        fragmentShaderId = ShaderResources.BACKGROUND_FRAGMENT_SHADER,
        context = context,
        uniformParams = listOf("iResolution", "uMVPMatrix", "uSTMatrix"),
        attrParams = listOf("aPosition", "aTextureCoord")
    )

    private val foregroundProgram = ShaderProgram(
        vertexShaderId = ShaderResources.VERTEX_SHADER,
        fragmentShaderId = ShaderResources.FOREGROUND_FRAGMENT_SHADER,
        context = context,
        uniformParams = listOf("uMVPMatrix", "uSTMatrix", "uScaleFact"),
        attrParams = listOf("aPosition", "aTextureCoord")
    )


    private val framebuffers = TextureCache()

    /**
     * Each factor is the content size matched to the output aspect ratio, divided by the view
     * size. (vW - (vW - contentW)) / vW reduces to oR / vR, and the Y form reduces to vR / oR. In
     * the combined mode the two orientation tests cannot both hold, so at most one axis differs
     * from 1, and neither does when no case matches. Example: a 1080x1920 view reported portrait
     * and a 1920x1080 output reported landscape give oR about 1.778. noFlags then scales X by
     * about 3.16, while combinedFlags scales Y by about 0.316.
     */
    private fun computeScale(mode: Int): Pair<Float, Float> {
        val vW = viewWidth
        val vH = viewHeight
        val oW = outputWidth
        val oH = outputHeight
        val vR = vW / vH
        val oR = oW / oH

        val vO = OrientationHelper.orientationOf(vW, vH)
        val oO = OrientationHelper.orientationOf(oW, oH)

        // This compares exact floats, so ratios that differ only by rounding still take the
        // scaling paths below.
        if (vR == oR) return Pair(1f, 1f)

        val isCombined = mode == ShaderSurface.combinedFlags
        val scaleX: Float
        val scaleY: Float

        if (isCombined) {
            val isCrossOrientation = vO == Orientation.LANDSCAPE && (oO == Orientation.PORTRAIT || oO == Orientation.SQUARE) ||
                vO == Orientation.PORTRAIT && oO == Orientation.PORTRAIT

            val isDirectCombination = vO == Orientation.PORTRAIT && (oO == Orientation.LANDSCAPE || oO == Orientation.SQUARE) ||
                vO == Orientation.LANDSCAPE && oO == Orientation.LANDSCAPE

            scaleX = if (isCrossOrientation) {
                // width matching the output aspect ratio at the view height
                val contentW = vH * oR
                (vW - (vW - contentW)) / vW
            } else 1f

            scaleY = if (isDirectCombination) {
                // height matching the output aspect ratio at the view width
                val contentH = vW / oR
                (vH - (vH - contentH)) / vH
            } else 1f

        } else if (oO == Orientation.LANDSCAPE) {
            // width matching the output aspect ratio at the view height
            val contentW = vH * oR
            scaleX = (vW - (vW - contentW)) / vW
            scaleY = 1f
        } else {
            // height matching the output aspect ratio at the view width
            val contentH = vW / oR
            scaleX = 1f
            scaleY = (vH - (vH - contentH)) / vH
        }

        return Pair(scaleX, scaleY)
    }

    init {
        // The buffer is rewound to 0 after put so that later reads start at the first vertex.
        vertexBuffer.put(quadVertices).position(0)
        // texMatrix stays identity until the first getTransformMatrix call overwrites it.
        Matrix.setIdentityM(texMatrix, 0)
        // Failures are logged rather than rethrown, so the renderer is still constructed.
        try{
            // The external texture receives the frame. The view-sized 2D texture holds the first
            // blur pass and is created before the framebuffer that names it.
            framebuffers.createTextures(
                TextureCache.Texture(
                    name = "FOREGROUND_TEXTURE",
                    type = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
                ),
                TextureCache.Texture(
                    "BACKGROUND_BLUR_FIRST_PASS_RESULT_TEXTURE",
                    GLES20.GL_TEXTURE_2D,
                    -1,
                    viewWidth.toInt(),
                    viewHeight.toInt()
                )
            )
            framebuffers.createFramebuffers(
                TextureCache.FrameBuffer(
                    name = "BACKGROUND_BLUR_FIRST_PASS_BUFFER",
                    textureName = "BACKGROUND_BLUR_FIRST_PASS_RESULT_TEXTURE",
                    type = GLES20.GL_FRAMEBUFFER
                )
            )
            framebuffers.bindTexture("FOREGROUND_TEXTURE")
        }catch (e:Exception){
            Logger.error(e)
        }
    }

    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        // Clears color to opaque black and clears depth on every frame.
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)
        // The blur passes run only when fitMode is not noFlags and backgroundScale differs from
        // (1, 1). Every other case draws the frame alone. recompute is always true here, so blend
        // and depth state are set up and torn down on each frame.
        if(fitMode != ShaderSurface.noFlags) {
            if(backgroundScale.first != 1f || backgroundScale.second != 1f){
                drawBlurredBackground(surfaceTexture)
                drawForeground(surfaceTexture,true)
            }else{
                drawForeground(surfaceTexture,true)
            }
        }else{
            drawForeground(surfaceTexture,true)
        }
        // Waits until all GL commands for this frame have finished before returning.
        GLES20.glFinish()
    }

    /**
     * GL name of the external texture that the blur and foreground passes sample.
     */
    override fun getTextureId(): Int {
        return framebuffers.getTexture(
            name = "FOREGROUND_TEXTURE"
        ).id
    }

    fun drawBlurredBackground(surfaceTexture: SurfaceTexture) {
        GlUtils.checkGlError("onDrawFrame start")
        // The frame transform is read once here. The second pass reuses it unless the blur texture
        // has its own SurfaceTexture.
        surfaceTexture.getTransformMatrix(texMatrix)

        //First pass
        blurPassProgram.use()
        // The first pass renders into the view-sized offscreen texture, with iResolution set to
        // the view size.
        framebuffers.bindFramebuffer("BACKGROUND_BLUR_FIRST_PASS_BUFFER")
        framebuffers.bindTexture("FOREGROUND_TEXTURE")
        // glVertexAttribPointer with a Buffer starts at the buffer's current position. Position 0
        // selects x, y, z and position 3 selects u, v of the first vertex, and the 20-byte stride
        // then steps one vertex at a time.
        vertexBuffer.position(0)
        blurPassProgram.setVertexAttrib(
            "aPosition",
            3,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            vertexBuffer
        )
        vertexBuffer.position(3)
        blurPassProgram.setVertexAttrib(
            "aTextureCoord",
            2,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            vertexBuffer
        )
        Matrix.setIdentityM(mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(
            blurPassProgram.getUniformLocation("uMVPMatrix"),
            1,
            false,
            mvpMatrix,
            0
        )
        GLES20.glUniformMatrix4fv(
            blurPassProgram.getUniformLocation("uSTMatrix"),
            1,
            false,
            texMatrix,
            0
        )
        // The first pass uses the noFlags scale, not the fitMode one.
        GLES20.glUniform2f(
            blurPassProgram.getUniformLocation("uScaleFact"),
            foregroundScale.first,
            foregroundScale.second
        )
        GLES20.glUniform3f(
            blurPassProgram.getUniformLocation("iResolution"),
            viewWidth,
            viewHeight,
            0f
        )
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        blurPassProgram.disableVertexAttrib("aTextureCoord")
        blurPassProgram.disableVertexAttrib("aPosition")
        framebuffers.unbindTexture("FOREGROUND_TEXTURE")
        blurPassProgram.unbind()
        GlUtils.checkGlError("glDrawArrays")
        // Unbinding before the second pass keeps that pass from drawing into the texture it
        // samples.
        framebuffers.unbindFramebuffer()

        //Second pass
        backgroundProgram.use()
        // The second pass samples the first-pass result on texture unit 0 and uses the output size
        // for iResolution.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        framebuffers.bindTexture("BACKGROUND_BLUR_FIRST_PASS_RESULT_TEXTURE")
        // The surfaceTexture here is nullable. When it is null, texMatrix keeps the frame
        // transform read at the start of this method.
        framebuffers.getTexture(
            name = "BACKGROUND_BLUR_FIRST_PASS_RESULT_TEXTURE"
        ).surfaceTexture?.getTransformMatrix(texMatrix)
        vertexBuffer.position(0)
        backgroundProgram.setVertexAttrib(
            "aPosition",
            3,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            vertexBuffer
        )
        vertexBuffer.position(3)
        backgroundProgram.setVertexAttrib(
            "aTextureCoord",
            2,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            vertexBuffer
        )
        Matrix.setIdentityM(mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(
            backgroundProgram.getUniformLocation("uMVPMatrix"),
            1,
            false,
            mvpMatrix,
            0
        )
        GLES20.glUniformMatrix4fv(
            backgroundProgram.getUniformLocation("uSTMatrix"),
            1,
            false,
            texMatrix,
            0
        )
        GLES20.glUniform3f(
            backgroundProgram.getUniformLocation("iResolution"),
            outputWidth,
            outputHeight,
            0f
        )
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        backgroundProgram.disableVertexAttrib("aTextureCoord")
        backgroundProgram.disableVertexAttrib("aPosition")
        framebuffers.unbindTexture("BACKGROUND_BLUR_FIRST_PASS_RESULT_TEXTURE")
        backgroundProgram.unbind()
        GlUtils.checkGlError("glDrawArrays")
    }

    fun drawForeground(surfaceTexture: SurfaceTexture,recompute:Boolean,){
        // Alpha blending lays the frame over the blurred background. The depth test with LESS
        // passes because every quad vertex has z 0, which is below the cleared depth of 1.
        // glClearDepthf affects only the next glClear, in the next setSurfaceTexture call.
        if (recompute) {
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
            GLES20.glEnable(GLES20.GL_DEPTH_TEST)
            GLES20.glDepthFunc(GLES20.GL_LESS)
            GLES20.glDepthMask(true)
            GLES20.glClearDepthf(1f)
        }
        foregroundProgram.use()
        framebuffers.bindTexture("FOREGROUND_TEXTURE")
        surfaceTexture.getTransformMatrix(texMatrix)
        vertexBuffer.position(0)
        foregroundProgram.setVertexAttrib(
            "aPosition",
            3,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            vertexBuffer
        )
        vertexBuffer.position(3)
        foregroundProgram.setVertexAttrib(
            "aTextureCoord",
            2,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            vertexBuffer
        )
        Matrix.setIdentityM(mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(foregroundProgram.getUniformLocation("uMVPMatrix"), 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(foregroundProgram.getUniformLocation("uSTMatrix"), 1, false, texMatrix, 0)
        GLES20.glUniform2f(foregroundProgram.getUniformLocation("uScaleFact"), backgroundScale.first, backgroundScale.second)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        foregroundProgram.disableVertexAttrib("aTextureCoord")
        foregroundProgram.disableVertexAttrib("aPosition")
        framebuffers.unbindTexture("FOREGROUND_TEXTURE")
        foregroundProgram.unbind()
        GlUtils.checkGlError("glDrawArrays")
        // Blending and depth testing are turned off again so that the next frame's blur passes run
        // without them.
        if (recompute) {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST)
            GLES20.glDisable(GLES20.GL_BLEND)
        }
    }

    override fun release() {
        // Releases the textures and framebuffer created in init through the cache.
        framebuffers.releaseAll()
    }
}

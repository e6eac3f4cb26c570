package app.gl

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import androidx.annotation.RawRes
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Simple class for rendering a GLES texture.
 */
class TransitionRenderer(
    context: Context,
    @RawRes shader: Int
) {
    /**
     * {@code vertexBuffer} holds the data for the vertex coordinates of the two triangles
     * required to cover the entire viewport. This never changes, so it's fully created in
     * the constructor.
     */
    private val vertices: FloatArray = floatArrayOf(
        // This matrix maps the coordinates to make the quad fill the entire view.
        -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
        1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
        1.0f, 1.0f, 0.0f, 1.0f, 1.0f
    )

    /**
     * 4 bytes per float, so the 20 floats take 80 bytes. The buffer is direct and in native order,
     * as GLES20 pointer calls expect.
     */
    private var vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    /**
     * {@code mvpMatrix}: Basic matrice for moving the square.
     *
     * {@code texMatrix}: Transformation matrix from SurfaceTexture
     */
    private val mvpMatrix = FloatArray(16)
    private val texMatrix = FloatArray(16)

    private val program = ShaderProgram(
        shader,
        context,
        listOf(
            "uMVPMatrix",
            "uSTMatrix",
            "progress",
            "uFromTexture",
            "uToTexture"
        ),
        listOf(
            "aPosition",
            "aTextureCoord"
        )
    )

    init {
        // put leaves the position at 20, so it is reset to 0 for reads from the first vertex.
        vertexBuffer.put(vertices)
            .position(0)

        // texMatrix is overwritten on every draw; mvpMatrix stays identity, since nothing else
        // writes it.
        Matrix.setIdentityM(texMatrix, 0)
        Matrix.setIdentityM(mvpMatrix, 0)
    }

    /**
     * Draws the transition between the two textures onto the current framebuffer
     */
    fun draw(surfaceTexture: SurfaceTexture, fromTextureId: Int, toTextureId: Int, progress: Float) {
        // Use program
        program.use()
        // Set uniform tex
        GLES20.glUniform1i(program.getUniformLocation("uFromTexture"), 0)
        // Samplers take texture unit numbers, not ids: the from texture reads unit 0 and the to
        // texture reads unit 1.
        GLES20.glUniform1i(program.getUniformLocation("uToTexture"), 1)
        // Bind textures
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // fromTextureId must be a 2D texture, while toTextureId must be an external OES texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fromTextureId)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, toTextureId)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // Retrieve transformation matrix
        surfaceTexture.getTransformMatrix(texMatrix)
        // Set vertices
        vertexBuffer.position(0)
        // The stride is 20 bytes, or 5 floats per vertex (x, y, z, u, v). Position 0 starts at x.
        program.setVertexAttrib(
            "aPosition", 3, GLES20.GL_FLOAT, false, 5 * 4,
            vertexBuffer
        )
        // Set texture coordinates
        vertexBuffer.position(3)
        // Position 3 starts the attribute at u of the first vertex, with the same 20-byte stride.
        program.setVertexAttrib(
            "aTextureCoord", 2, GLES20.GL_FLOAT, false, 5 * 4,
            vertexBuffer
        )
        // Set MVP matrix
        GLES20.glUniformMatrix4fv(
            program.getUniformLocation("uMVPMatrix"),
            1,
            false,
            mvpMatrix,
            0
        )
        // Set transformation matrix
        GLES20.glUniformMatrix4fv(
            program.getUniformLocation("uSTMatrix"),
            1,
            false,
            texMatrix,
            0
        )
        // progress is passed on as given, with no clamping here.
        GLES20.glUniform1f(
            program.getUniformLocation("progress"),
            progress
        )

        // Draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // Unbind attributes and uniforms
        program.disableVertexAttrib("aTextureCoord")
        program.disableVertexAttrib("aPosition")

        // Unbind texture
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        // Unbind program
        program.unbind()
        // Finish rendering
        GLES20.glFinish()
    }

    companion object
}

/*
 * The shader program is compiled on construction. uploadBitmap keeps one texture at a time, and
 * draw binds it with the program over the full width × height viewport, so an identity matrix
 * fills the frame. release frees the texture and then the program.
 */
package app.gl

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * Draws one bitmap as a textured quad over the frame of [width] × [height], placed by a 4×4
 * matrix: the render steps' still background (setBaseBitmap, setTransform) and each overlay
 * (uploadBitmap, draw). Needs a current EGL context.
 */
class BaseRenderer(private val context: Context, private val width: Int, private val height: Int) {

    private val program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
    /**
     * Four vertices of x, y, u, v: bottom-left (-1,-1) samples t=1 and top-left (-1,1) samples
     * t=0, so the bitmap's first row, uploaded at t=0, lands at the top and the image stays
     * upright.
     */
    private val quad = GlUtils.toFloatBuffer(floatArrayOf(-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f))
    private var texture = 0

    /** Replaces the texture with [bitmap]'s pixels; the bitmap may be recycled afterwards. */
    fun uploadBitmap(bitmap: Bitmap) {
        // Frees the previous texture first, so repeated uploads do not leave old texture names
        // allocated.
        deleteTexture()
        val names = IntArray(1)
        GLES20.glGenTextures(1, names, 0)
        texture = names[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Linear filtering without mipmaps plus clamp-to-edge is what OpenGL ES 2.0 needs to
        // sample bitmaps whose sides are not powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        GlUtils.checkGlError("texImage2D")
    }

    fun setBaseBitmap(bitmap: Bitmap) = uploadBitmap(bitmap)

    /** Draws the base bitmap placed by [matrix]. */
    fun setTransform(matrix: FloatArray) = draw(matrix)

    /** Blends the texture over what is drawn, placed by [matrix]. */
    fun draw(matrix: FloatArray) {
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(program)
        GLES20.glEnable(GLES20.GL_BLEND)
        // Adds the source to the destination scaled by one minus source alpha; with premultiplied
        // colours, a pixel of alpha 0 leaves the frame as it was.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coordinate = GLES20.glGetAttribLocation(program, "aTexCoord")
        quad.position(0)
        // A stride of 16 bytes is one vertex of four floats; positions start at float 0 and
        // texture coordinates at float 2.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coordinate)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisable(GLES20.GL_BLEND)
        GlUtils.checkGlError("draw")
    }

    fun deleteTexture() {
        // Name 0 means no texture, so a second call, or a call before any upload, deletes nothing.
        if (texture != 0) GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
        texture = 0
    }

    fun release() {
        deleteTexture()
        GLES20.glDeleteProgram(program)
    }

    private companion object {
        const val VERTEX_SHADER = "uniform mat4 uMatrix; attribute vec4 aPosition; attribute vec2 aTexCoord; varying vec2 vTexCoord;" +
            " void main() { gl_Position = uMatrix * aPosition; vTexCoord = aTexCoord; }"
        const val FRAGMENT_SHADER = "precision mediump float; varying vec2 vTexCoord; uniform sampler2D sTexture;" +
            " void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }"
    }
}

/*
 * Keeps GL textures and framebuffers in two maps keyed by name, so callers bind, look up or delete
 * them by name instead of by GL id. createTextures generates the ids, allocates storage and sets
 * filtering, then stores a copy of each Texture that carries its id. createFramebuffers looks up
 * the texture named by each FrameBuffer and attaches it, so those textures must be created first.
 * Lookups use !! and throw when a name was never registered, and every call issues GLES20 commands
 * on the current context.
 */
package app.gl

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.IntBuffer

class TextureCache {

    /**
     * Entries are copies holding the generated GL id, not the caller's objects, whose id defaults
     * to -1.
     */
    private val textures: MutableMap<String, Texture> = mutableMapOf()
    private val framebuffers: MutableMap<String, FrameBuffer> = mutableMapOf()

    fun bindFramebuffer(name: String) {
        framebuffers[name]!!.also {
            GLES20.glBindFramebuffer(it.type, it.id)
        }
    }

    fun bindTexture(name: String) {
        textures[name]!!.also {
            GLES20.glBindTexture(it.type, it.id)
        }
    }

    fun deleteTexture(name: String) {
        // Removing first means an unknown or already deleted name issues no GL call.
        textures.remove(name)?.also {
            val id = it.id
            GLES20.glDeleteTextures(1, IntBuffer.wrap(intArrayOf(id)))
        }
    }

    fun createFramebuffers(vararg buffers: FrameBuffer) {
        // Holds one generated id per requested buffer; the id at index i belongs to buffers[i].
        val framebuffers = IntBuffer.allocate(buffers.size)
        GLES20.glGenFramebuffers(buffers.size, framebuffers)

        buffers.forEachIndexed { index, framebuffer ->
            textures[framebuffer.textureName]!!.also {
                GLES20.glBindTexture(it.type, it.id)
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[index])
            textures[framebuffer.textureName]!!.also {
                GLES20.glFramebufferTexture2D(
                    GLES20.GL_FRAMEBUFFER,
                    GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D,
                    it.id,
                    0
                )
            }

            // Restores the default framebuffer so later drawing does not land in the new one.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

            // The local IntBuffer shadows the field, hence this.framebuffers; a repeated name
            // replaces the earlier entry.
            this.framebuffers[framebuffer.name] = framebuffer.copy(id = framebuffers[index])

            GlUtils.checkGlError("bufferToTexture")
        }
    }

    /**
     * Method issuing the GL commands to create the empty Texture.
     */
    fun createTextures(vararg newTextures: Texture) {
        val ids = IntArray(newTextures.size)
        GLES20.glGenTextures(newTextures.size, ids, 0)
        textures.putAll(newTextures.mapIndexed { index, texture ->
            GLES20.glBindTexture(texture.type, ids[index])

            // Only 2D textures get storage, width by height RGB bytes with no initial data; other
            // types such as external OES get parameters only.
            if (texture.type == GLES20.GL_TEXTURE_2D) {
                GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB,
                    texture.width, texture.height, 0,
                    GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, null
                )
            }

            GLES20.glTexParameterf(
                texture.type,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            GLES20.glTexParameterf(
                texture.type,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            GLES20.glTexParameteri(
                texture.type,
                GLES20.GL_TEXTURE_WRAP_S,
                texture.wrapMode
            )
            GLES20.glTexParameteri(
                texture.type,
                GLES20.GL_TEXTURE_WRAP_T,
                texture.wrapMode
            )

            GlUtils.checkGlError("glTexParameter")

            // copy runs the Texture init block again, so a stored non-external texture with a real
            // id gets its SurfaceTexture here.
            texture.name to texture.copy(id = ids[index])
        })
    }

    fun getTexture(name: String): Texture = textures[name]!!

    fun releaseAll() {
        // Deletes every stored texture id in one call, then every framebuffer id.
        GLES20.glDeleteTextures(textures.size, IntBuffer.wrap(textures.values.map { it.id }.toIntArray()))
        GLES20.glDeleteFramebuffers(framebuffers.size, IntBuffer.wrap(framebuffers.values.map { it.id }.toIntArray()))
    }

    fun unbindFramebuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * Binding 0 to this texture's target clears whatever texture the active unit has bound there.
     */
    fun unbindTexture(name: String) {
        textures[name]!!.also {
            GLES20.glBindTexture(it.type, 0)
        }
    }

    /**
     * Data class describing an OpenGL texture in terms of its type, width and height
     * and with its ID and name
     */
    data class Texture(
        val name: String,
        val type: Int,
        val id: Int = -1,
        val width: Int = 0,
        val height: Int = 0,
        val wrapMode: Int = GLES20.GL_CLAMP_TO_EDGE
    ) {
        /**
         * Set only in init, and only when id is not -1 and type is not GL_TEXTURE_EXTERNAL_OES.
         */
        var surfaceTexture: SurfaceTexture? = null
            private set

        init {
            if (id != -1 && type != GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
                surfaceTexture = SurfaceTexture(id)
            }
        }
    }

    /**
     * id stays -1 until createFramebuffers stores a copy; type is the target that bindFramebuffer
     * uses.
     */
    data class FrameBuffer(
        val name: String,
        val textureName: String,
        val type: Int,
        val id: Int = -1
    )
}

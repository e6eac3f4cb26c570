/*
 * Links a GL program from shader source strings and caches the uniform and attribute locations for
 * the names given at construction. The secondary constructors read the sources from raw resources.
 * Callers call use, set attributes and uniforms by name, draw, then disable the attributes and
 * call unbind.
 */
package app.gl

import android.content.Context
import android.opengl.GLES20
import logging.Logger
import resources.ShaderResources
import java.nio.Buffer

class ShaderProgram(
    vertexShader: String,
    pixelShader: String,
    uniformParams: List<String>,
    attrParams: List<String>,
) {
    private val uniformLocations = HashMap<String, Int>()
    private val attribLocations = HashMap<String, Int>()
    /**
     * Stays -1 if program creation throws, because init logs the error instead of rethrowing it.
     */
    private var program = -1

    init {
        try {
            program = GlUtils.createProgram(vertexShader, pixelShader)
            // Each location is stored in the map before checkLocation runs.
            for (uniform in uniformParams) {
                val location = GLES20.glGetUniformLocation(program, uniform)
                uniformLocations[uniform] = location
                GlUtils.checkLocation(location, uniform)
                GlUtils.checkGlError("glGetUniformLocation $uniform")
            }
            for (attrib in attrParams) {
                val location = GLES20.glGetAttribLocation(program, attrib)
                attribLocations[attrib] = location
                GlUtils.checkLocation(location, attrib)
                GlUtils.checkGlError("glGetUniformLocation $attrib")
            }
            Logger.debug(GLES20.glGetProgramInfoLog(program))
        } catch (e: Throwable) {
            // Compile and lookup failures are logged and construction completes. Resource reads in
            // the secondary constructors run before this block, so their failures propagate.
            Logger.error(e)
        }
    }

    constructor(
        vertexShaderId: Int,
        fragmentShaderId: Int,
        context: Context,
        uniformParams: List<String>,
        attrParams: List<String>
    ) : this(
        vertexShader = GlUtils.readRawResource(vertexShaderId, context),
        pixelShader = GlUtils.readRawResource(fragmentShaderId, context),
        uniformParams = uniformParams,
        attrParams = attrParams
    )

    // The fragment shader source is wrapped between a shared prefix and suffix
    constructor(
        fragmentShaderId: Int,
        context: Context,
        uniformParams: List<String>,
        attrParams: List<String>
    ) : this(
        vertexShader = GlUtils.readRawResource(
            ShaderResources.BACKGROUND_VERTEX_SHADER,
            context
        ),
        pixelShader = GlUtils.readRawResource(
            ShaderResources.FRAGMENT_SHADER_PREFIX,
            context
        ) + GlUtils.readRawResource(
            fragmentShaderId,
            context
        ) + GlUtils.readRawResource(
            ShaderResources.FRAGMENT_SHADER_SUFFIX,
            context
        ),
        uniformParams = uniformParams,
        attrParams = attrParams
    )

    fun disableVertexAttrib(name: String) {
        // The !! throws NullPointerException for a name that was not in attrParams.
        val location = attribLocations[name]!!
        GLES20.glDisableVertexAttribArray(location)
    }

    /**
     * Throws NullPointerException for a name that was not in uniformParams.
     */
    fun getUniformLocation(name: String): Int = uniformLocations[name]!!

    fun setVertexAttrib(
        name: String,
        count: Int,
        type: Int,
        normalized: Boolean,
        stride: Int,
        data: Buffer
    ) {
        // The Buffer overload reads from the buffer's current position, so callers set the
        // position first. The array is enabled only after the pointer is set.
        val location = attribLocations[name]!!
        GLES20.glVertexAttribPointer(location, count, type, normalized, stride, data)
        GlUtils.checkGlError("glVertexAttribPointer $name")
        GLES20.glEnableVertexAttribArray(location)
        GlUtils.checkGlError("glEnableVertexAttribArray $name")
    }

    fun unbind() {
        // Program 0 leaves no program current.
        GLES20.glUseProgram(0)
    }

    fun use() {
        GLES20.glUseProgram(program)
        GlUtils.checkGlError("glUseProgram")
    }
}

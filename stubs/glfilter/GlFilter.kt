// Stand-in for the GL filter library the player and the export draw through (its GlFilter; not
// served by any registry). Only what the app calls: a filter holds the shader sources it draws
// with; drawing itself needs the device's OpenGL ES, which the host has not.
package glfilter

open class GlFilter(
    val vertexShaderSource: String = DEFAULT_VERTEX_SHADER,
    val fragmentShaderSource: String = DEFAULT_FRAGMENT_SHADER,
) {
    companion object {
        const val DEFAULT_VERTEX_SHADER = "attribute vec4 aPosition; attribute vec4 aTextureCoord; varying highp vec2 vTextureCoord;" +
            " void main() { gl_Position = aPosition; vTextureCoord = aTextureCoord.xy; }"
        const val DEFAULT_FRAGMENT_SHADER = "precision mediump float; varying highp vec2 vTextureCoord; uniform lowp sampler2D sTexture;" +
            " void main() { gl_FragColor = texture2D(sTexture, vTextureCoord); }"
    }
}

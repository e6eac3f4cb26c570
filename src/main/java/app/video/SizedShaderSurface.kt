/*
 * Builds a ShaderSurface backed by a BlurFrameRenderer, passing flag value 3 when heightRatio
 * exactly equals widthRatio and 0 otherwise.
 */
package app.video

import android.content.Context
import app.gl.BlurFrameRenderer

class SizedShaderSurface(
    private val heightRatio: Float,
    private val widthRatio: Float,
    heightOffset: Float,
    widthOffset: Float,
    private val appContext: Context
) : ShaderSurface(
    BlurFrameRenderer(
        heightRatio, widthRatio, heightOffset, widthOffset,
        if (heightRatio == widthRatio) ShaderSurface.combinedFlags else ShaderSurface.noFlags, appContext
    )
)

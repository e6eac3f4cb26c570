/*
 * Wraps a plain string value as one background-video state variant.
 */
package app.scene.backgroundvideo

class TextState(
    val value: String
) : BackgroundVideoState()

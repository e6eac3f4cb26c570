/*
 * Wraps a single BackgroundVideoModel as a background-video state variant.
 */
package app.scene.backgroundvideo

import app.background.BackgroundVideoModel

class VideoState(
    val video: BackgroundVideoModel
) : BackgroundVideoState()

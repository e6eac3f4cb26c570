/*
 * A BackgroundImageState variant that wraps one BackgroundImageModel as its video.
 */
package app.addscene2

import app.background2.BackgroundImageModel

class VideoState(val video: BackgroundImageModel) : BackgroundImageState()

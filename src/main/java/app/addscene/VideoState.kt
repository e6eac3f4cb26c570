/*
 * Carries one BackgroundColorModel, named video, as a ViewState subtype.
 */
package app.addscene

import app.ui.subject.BackgroundColorModel

class VideoState(val video: BackgroundColorModel) : ViewState()

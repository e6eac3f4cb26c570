package blog.selmetec.data.colaboration.models

import android.view.Gravity
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.scene.TextOverlay
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Written from its callers and the CollaborativeTextOverlayFragment selection: a text overlay of a
 * scene, with times in seconds, colours as "#AARRGGBB" and alignments as the words TextOverlay
 * reads back ("start"/"center"/"end", "top"/"center"/"bottom").
 */
class CollaborativeTextOverlay() : EmbeddedRealmObject {
    var backgroundColor: String? = null
    var duration: Double? = null
    var fontName: String? = null
    var fontSize: Long = 0
    var presetId: String? = null
    var startTime: Double? = null
    var text: String? = null
    var textAlignment: String? = null
    var textColor: String? = null
    var textPositionX: Double = 0.0
    var textPositionY: Double = 0.0
    var textSizeHeight: Double = 0.0
    var textSizeWidth: Double = 0.0
    var verticalTextPosition: String? = null
    var videoHeight: Double = 0.0
    var videoWidth: Double = 0.0

    /**
     * Times are turned from microseconds into seconds; the video size is the project's.
     */
    constructor(textOverlay: TextOverlay, configuration: Configuration) : this() {
        backgroundColor = String.format("#%08X", textOverlay.backgroundColor)
        duration = textOverlay.duration / 1E6
        fontName = textOverlay.font?.name
        fontSize = textOverlay.textSize.toLong()
        startTime = textOverlay.startTime / 1E6
        text = textOverlay.text
        textAlignment = when (textOverlay.horizontalGravity) {
            Gravity.CENTER, Gravity.CENTER_HORIZONTAL -> "center"
            Gravity.END -> "end"
            else -> "start"
        }
        textColor = String.format("#%08X", textOverlay.textColor)
        textPositionX = textOverlay.positionX.toDouble()
        textPositionY = textOverlay.positionY.toDouble()
        textSizeHeight = textOverlay.textHeight.toDouble()
        textSizeWidth = textOverlay.textWidth.toDouble()
        verticalTextPosition = when (textOverlay.verticalGravity) {
            Gravity.CENTER_VERTICAL -> "center"
            Gravity.BOTTOM -> "bottom"
            else -> "top"
        }
        videoHeight = configuration.height.toDouble()
        videoWidth = configuration.width.toDouble()
    }

    companion object
}

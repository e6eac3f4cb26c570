/*
 * Describes one text overlay as Gson maps it: text, font, colors and alignment, integer position
 * and double size, the video's dimensions, a selected flag, and timing by start and duration.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

data class TextOverlayEntity(
    @SerializedName("fontName") val fontName: String,
    @SerializedName("fontSize") val fontSize: Int,
    @SerializedName("text") val text: String,
    @SerializedName("backgroundColor") val backgroundColor: String,
    @SerializedName("textColor") val textColor: String,
    @SerializedName("textPositionX") val textPositionX: Int,
    @SerializedName("textPositionY") val textPositionY: Int,
    @SerializedName("textSizeWidth") val textSizeWidth: Double,
    @SerializedName("textSizeHeight") val textSizeHeight: Double,
    @SerializedName("videoWidth") val videoWidth: Int,
    @SerializedName("videoHeight") val videoHeight: Int,
    @SerializedName("selected") val selected: Boolean,
    @SerializedName("textAlignment") val textAlignment: String,
    @SerializedName("verticalTextPosition") val verticalTextPosition: String,
    @SerializedName("startTime") val startTime: Double,
    @SerializedName("duration") val duration: Double,
    @SerializedName("presetId") val presetId: String
)

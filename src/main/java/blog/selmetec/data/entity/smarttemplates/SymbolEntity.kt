/*
 * Holds one symbol placed in a scene as Gson reads it: its width, height, position, start time and
 * duration as doubles, its name, and URL details in a nested entity.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

data class SymbolEntity(
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("height")
    val height: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("positionX")
    val positionX: Double,
    @SerializedName("positionY")
    val positionY: Double,
    @SerializedName("startTime")
    val startTime: Double,
    @SerializedName("width")
    val width: Double,
    @SerializedName("urlDetails")
    val urlDetails: UrlDetailsEntity
)

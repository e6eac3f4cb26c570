/*
 * Maps one take's JSON record onto Kotlin properties through Gson, with each SerializedName key
 * matching its property name.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

/**
 * urlDetails is the only property declared nullable.
 */
data class TakeEntity(
    @SerializedName("fileName") val fileName: String,
    @SerializedName("leftVideoTrim") val leftVideoTrim: Int,
    @SerializedName("rightVideoTrim") val rightVideoTrim: Int,
    @SerializedName("urlDetails") val urlDetails: UrlDetailsEntity?,
    @SerializedName("contentType") val contentType: String,
)

/*
 * Gson fills name, a Double startTime and a list of texts from JSON keys of the same names.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

data class TeldeDexEntity(
    @SerializedName("name")
    val name: String,

    @SerializedName("startTime")
    val startTime: Double,

    @SerializedName("texts")
    val texts: List<String>
)

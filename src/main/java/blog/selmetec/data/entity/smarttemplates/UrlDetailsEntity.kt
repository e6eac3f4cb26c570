/*
 * Pairs a URL with a type string under fixed JSON keys.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

data class UrlDetailsEntity(
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String
)

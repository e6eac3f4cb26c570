/*
 * Names one virtual background with its media type and id, nesting a UrlDetailsEntity that Gson
 * maps from the urlDetails object.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

data class VirtualBackgroundEntity(
    @SerializedName("name") val name: String,
    @SerializedName("mediaType") val mediaType: String,
    @SerializedName("urlDetails") val urlDetails: UrlDetailsEntity,
    @SerializedName("virtualBackgroundId") val virtualBackgroundId: String
)

/*
 * Describes a background image by URL and orientation; each @SerializedName ties a field to its
 * JSON key for Gson.
 */
package blog.selmetec.data.entity.resources

import blog.selmetec.data.entity.common.Orientation

import com.google.gson.annotations.SerializedName

data class BackgroundImageEntity(@SerializedName("description") val description: String?, @SerializedName("id") val id: String, @SerializedName("name") val name: String?, @SerializedName("orientation") val orientation: Orientation, @SerializedName("url") val url: String, override val lastModifiedDate: String?) : IResource

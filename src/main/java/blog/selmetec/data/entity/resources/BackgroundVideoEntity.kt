/*
 * Describes a background video with the same fields as the image entity; only lastModifiedDate has
 * no @SerializedName key.
 */
package blog.selmetec.data.entity.resources

import blog.selmetec.data.entity.common.Orientation

import com.google.gson.annotations.SerializedName

data class BackgroundVideoEntity(@SerializedName("description") val description: String?, @SerializedName("id") val id: String, @SerializedName("name") val name: String?, @SerializedName("orientation") val orientation: Orientation,
                                 @SerializedName("url") val url: String, override val lastModifiedDate: String?) : IResource

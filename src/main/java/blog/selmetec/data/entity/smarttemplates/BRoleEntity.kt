/*
 * Gson maps the bRoleScenes and bRoleOffset JSON keys onto a mutable string list and a Double.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

data class BRoleEntity(
    @SerializedName("bRoleScenes")
    val bRoleScenes: MutableList<String>,
    @SerializedName("bRoleOffset")
    val bRoleOffset: Double
)

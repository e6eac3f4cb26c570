/*
 * Maps a template's JSON record onto Kotlin properties through Gson, nesting SceneEntity values
 * for the opener, closer and scene list beside plain string-to-string maps.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

/**
 * opener and closer are maps of scenes looked up by key, while scenes is an ordered list;
 * permission is a list of string maps; backgroundSound and thumbnail are the only nullable
 * properties.
 */
data class TemplateEntity(

    @SerializedName("id") val id: String,
    @SerializedName("permission") val permission: List<HashMap<String, String>>,
    @SerializedName("isDefault") val isDefault: Boolean,
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("backgroundSound") val backgroundSound: String?,
    @SerializedName("assignedToCompanies") val assignedToCompanies: List<String>,
    @SerializedName("assignedToUsers") val assignedToUsers: List<String>,
    @SerializedName("thumbnail") val thumbnail: HashMap<String, String>?,
    @SerializedName("logos") val logos: HashMap<String, String>,
    @SerializedName("opener") val opener: HashMap<String, SceneEntity>,
    @SerializedName("closer") val closer: HashMap<String, SceneEntity>,
    @SerializedName("scenes") val scenes: List<SceneEntity>,
)

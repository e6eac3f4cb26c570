/*
 * Describes one scene of a smart template as Gson reads it from JSON, with each property bound to
 * the JSON key of the same name. Plain values such as duration, order position and transition sit
 * beside String-keyed maps that hold the scene's lower thirds, LUTs, takes, text overlays,
 * symbols, B-roles and virtual backgrounds.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName
import blog.selmetec.data.entity.resources.LutEntity

/**
 * Only name, title, description and the two placeholder URL maps are declared nullable; takes is a
 * list of maps shaped like selectedTake, and lowerThirds, textOverlays and symbols map each key to
 * a list.
 */
data class SceneEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("dynamicLength")
    val dynamicLength: Boolean,
    @SerializedName("logoEnabled")
    val logoEnabled: Boolean,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("orderPosition")
    val orderPosition: Int,
    @SerializedName("transition")
    val transition: Int,
    @SerializedName("withSound")
    val withSound: Boolean,
    @SerializedName("lowerThirds")
    val lowerThirds: HashMap<String, List<TeldeDexEntity>>,
    @SerializedName("lut")
    val lut: HashMap<String, LutEntity>,
    @SerializedName("takes")
    val takes: List<HashMap<String, TakeEntity>>,
    @SerializedName("selectedTake")
    val selectedTake: HashMap<String, TakeEntity>,
    @SerializedName("placeholderImageUrl")
    val placeholderImageUrl: HashMap<String, String>?,
    @SerializedName("textOverlays")
    val textOverlays: HashMap<String, List<TextOverlayEntity>>,
    @SerializedName("symbols")
    val symbols: HashMap<String, List<SymbolEntity>>,
    @SerializedName("bRoles")
    val bRoles: HashMap<String, BRoleEntity>,
    @SerializedName("virtualBackgrounds")
    val virtualBackgrounds: HashMap<String, VirtualBackgroundEntity>,
    @SerializedName("placeholderVideoUrl")
    val placeholderVideoUrl: HashMap<String, String>?
)

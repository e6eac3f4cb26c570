/*
 * Holds a text color string and its id, which Gson maps to the JSON keys "color" and "id".
 */
package blog.storybox.android.domain.entities.api

import blog.selmetec.data.database.dao.textcolors.DBTextColor
import com.google.gson.annotations.SerializedName

data class TextColor(
    @SerializedName("color") val color: String?,
    @SerializedName("id") val id: String?
) {
    /**
     * Builds the value from a stored database row.
     */
    constructor(entity: DBTextColor) : this(entity.color, entity.id)
}

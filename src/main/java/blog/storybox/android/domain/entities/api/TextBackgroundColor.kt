/*
 * Holds a color string and its id, which Gson maps to the JSON keys "color" and "id".
 */
package blog.storybox.android.domain.entities.api

import blog.selmetec.data.database.dao.textbackgroundcolors.DBTextBackgroundColor
import com.google.gson.annotations.SerializedName

data class TextBackgroundColor(
    @SerializedName("color") val color: String?,
    @SerializedName("id") val id: String?
) {
    /**
     * Copies color and id from a stored database row.
     */
    constructor(entity: DBTextBackgroundColor) : this(entity.color, entity.id)
}

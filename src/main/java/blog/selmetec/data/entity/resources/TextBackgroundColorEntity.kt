/*
 * Holds a text background color resource, filled from JSON through Gson key names or copied from a
 * database row.
 */
package blog.selmetec.data.entity.resources

import blog.selmetec.data.database.dao.textbackgroundcolors.DBTextBackgroundColor
import com.google.gson.annotations.SerializedName

data class TextBackgroundColorEntity(
    @SerializedName("color") val color: String,
    @SerializedName("id") val id: String,
    @SerializedName("lastModifiedDate") override val lastModifiedDate: String?
) : IResource {

    /**
     * Copies color and id from the row; lastModifiedDate is always null on this path.
     */
    constructor(backgroundColor: DBTextBackgroundColor) : this(
        color = backgroundColor.color,
        id = backgroundColor.id,
        lastModifiedDate = null
    )
}

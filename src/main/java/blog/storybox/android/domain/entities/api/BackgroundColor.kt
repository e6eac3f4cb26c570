/*
 * Holds a color and its id, read by Gson from the "color" and "id" keys or copied from a
 * DBBackgroundColor row.
 */
package blog.storybox.android.domain.entities.api

import blog.selmetec.data.database.dao.backgroundcolors.DBBackgroundColor
import com.google.gson.annotations.SerializedName

data class BackgroundColor(
    @SerializedName("color")
    val color: String,
    @SerializedName("id")
    val id: String
){

    /* Constructors */
    constructor(row: DBBackgroundColor): this(
        row.color, row.id
    )
}

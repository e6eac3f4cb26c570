/*
 * Room table row holding a color string keyed by id.
 */
package blog.selmetec.data.database.dao.backgroundcolors

import androidx.room.Entity
import androidx.room.PrimaryKey

import blog.selmetec.data.entity.resources.BackgroundColorEntity

@Entity
class DBBackgroundColor(
    val color: String,
    @PrimaryKey
    val id: String,
) {
    /**
     * Builds a row directly from the network color entity, field for field.
     */
    constructor(backgroundColor: BackgroundColorEntity) : this(
        color = backgroundColor.color,
        id = backgroundColor.id,
    )
}

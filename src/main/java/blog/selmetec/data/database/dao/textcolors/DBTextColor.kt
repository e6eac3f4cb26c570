/*
 * Room entity that stores one text color string per id in text_color_table, built either directly
 * or from a TextColorEntity whose id becomes the non-generated key.
 */
package blog.selmetec.data.database.dao.textcolors

import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.resources.TextColorEntity

@Entity(tableName = "text_color_table")
class DBTextColor(
    val color: String,
    @PrimaryKey(autoGenerate = false)
    val id: String
) {
    constructor(backgroundColor: TextColorEntity) : this(backgroundColor.color, backgroundColor.id)
}

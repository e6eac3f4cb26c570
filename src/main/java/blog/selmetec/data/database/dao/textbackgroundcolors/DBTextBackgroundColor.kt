/*
 * Room row for the text background colors table, holding one color string per id. The secondary
 * constructor copies both fields from a downloaded TextBackgroundColorEntity.
 */
package blog.selmetec.data.database.dao.textbackgroundcolors

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.resources.TextBackgroundColorEntity

@Entity(tableName = Table.TEXT_BACKGROUND_COLORS)
class DBTextBackgroundColor(
    @ColumnInfo(name = Columns.TEXT_COLOR)
    val color: String,

    @PrimaryKey
    @ColumnInfo(name = Columns.ID)
    val id: String
) {
    constructor(backgroundColor: TextBackgroundColorEntity) : this(
        color = backgroundColor.color,
        id = backgroundColor.id
    )
}

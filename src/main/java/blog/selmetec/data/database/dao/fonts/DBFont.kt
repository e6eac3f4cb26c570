/*
 * Room row for a user font; assetId optionally links it to a DBAsset row holding the downloaded
 * file.
 */
package blog.selmetec.data.database.dao.fonts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.resources.UserFontEntity

import java.util.UUID

@Entity
data class DBFont(
    @PrimaryKey val id: String,
    val name: String,
    @ColumnInfo(defaultValue = "null")
    val assetId: UUID? = null,
) {
    /**
     * Leaves assetId null; FontDao.insertAllFonts builds rows with the named constructor to set
     * it.
     */
    @Ignore
    constructor(font: UserFontEntity) : this(
        id = font.id,
        name = font.name,
    )
}

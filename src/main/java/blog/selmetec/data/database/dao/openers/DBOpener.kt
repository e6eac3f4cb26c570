/*
 * Room row for the openers table, built from an OpenerCloserEntity through the secondary
 * constructor and optionally linked to a stored asset through asset_id.
 */
package blog.selmetec.data.database.dao.openers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.OpenerCloserEntity
import java.util.UUID

@Entity(tableName = "openers")
data class DBOpener(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    val name: String?,
    val description: String?,
    val orientation: Orientation,
    @ColumnInfo(name = "is_primary")
    val isPrimary: Boolean,
    @ColumnInfo(name = "asset_id") val assetId: UUID? = null,
) {
    /**
     * Copies id, name, description, orientation and the primary flag. assetId keeps its null
     * default, so callers set it afterwards with copy, as insertAllOpeners does.
     */
    constructor(openerCloser: OpenerCloserEntity) : this(
        openerCloser.id,
        openerCloser.name,
        openerCloser.description,
        openerCloser.orientation,
        openerCloser.primary
    )
}

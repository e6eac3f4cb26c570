/*
 * Room table row for a LUT, keyed by its string id, with optional UUID links to a filter asset and
 * an image asset.
 */
package blog.selmetec.data.database.dao.lut

import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.resources.LutEntity
import java.util.UUID

@Entity
data class DBLut(
    @PrimaryKey val id: String,
    val name: String?,
    val description: String?,
    val assetId: UUID? = null,
    val imageAssetId: UUID? = null
) {
    /**
     * Copies only id, name and description, so both asset ids stay null until insertAllLuts sets
     * them.
     */
    constructor(lut: LutEntity) : this(lut.id, lut.name, lut.description)
}

/*
 * Room table row for a TeldeDex item, keyed by its string id, holding name, description,
 * orientation, status and an optional UUID link to one asset.
 */
package blog.selmetec.data.database.dao.teldedex

import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.TeldeDexEntity
import java.util.UUID

@Entity
data class DBTeldeDex(
    var description: String?,
    @PrimaryKey var id: String,
    var name: String?,
    var orientation: Orientation?,
    var status: String,
    var assetId: UUID? = null
) {
    /**
     * Copies the entity's fields; assetId stays null until insertAllLowerThirds sets it through
     * copy.
     */
    constructor(teldeDex: TeldeDexEntity) : this(
        teldeDex.description,
        teldeDex.id,
        teldeDex.name,
        teldeDex.orientation,
        teldeDex.status
    )
}

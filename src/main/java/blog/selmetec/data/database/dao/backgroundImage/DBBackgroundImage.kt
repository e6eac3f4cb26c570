/*
 * Room table row for a background image, filled from the network entity and later linked to an
 * asset by id.
 */
package blog.selmetec.data.database.dao.backgroundImage

import androidx.room.Entity
import androidx.room.PrimaryKey

import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundImageEntity

import java.util.UUID

@Entity
data class DBBackgroundImage(
    @PrimaryKey
    var id: String,
    var description: String? = null,
    var name: String? = null,
    var orientation: Orientation = Orientation.LANDSCAPE,
    var assetId: UUID? = null,
) {
    /**
     * Copies id, description, name and orientation; assetId stays null until the DAO sets it with
     * copy.
     */
    constructor(dbBackgroundImage: BackgroundImageEntity) : this(
        id = dbBackgroundImage.id,
        description = dbBackgroundImage.description,
        name = dbBackgroundImage.name,
        orientation = dbBackgroundImage.orientation,
    )
}

/*
 * Room row in image_overlays_new that links a project to an image asset at a stored position
 * string.
 */
package blog.selmetec.data.database.dao.newschema.project

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.cdm.project.LegacyImageOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

@Entity(tableName = "image_overlays_new")
data class DBImageOverlayNew(
    @PrimaryKey
    val id: UUID,

    @ColumnInfo(name = "project_id_new")
    val projectId: ObjectIdParcelable,

    @ColumnInfo(name = "position")
    val position: String,

    @ColumnInfo(name = "asset_id_new")
    val assetId: UUID
) {
    /**
     * Builds the row from a legacy overlay, keeping its id, project and position and storing only
     * the asset's id.
     */
    constructor(imageOverlay: LegacyImageOverlay) : this(
        id = imageOverlay.id,
        projectId = imageOverlay.projectId,
        position = imageOverlay.position,
        assetId = imageOverlay.asset.id
    )
}

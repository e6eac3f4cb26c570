/*
 * Stores a scene's LUT overlay as the ids of its two assets plus an optional lutId and name,
 * linked to the scene through sceneId.
 */
package blog.selmetec.data.database.dao.newschema.scene

import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

@Entity(
    tableName = "DBLutOverlay",
)
data class DBLutOverlay(
    @PrimaryKey
    val id: UUID,
    val sceneId: ObjectIdParcelable,
    val lutAssetId: UUID,
    val lutImageAssetId: UUID,
    val lutId: String?,
    val name: String?
) {
    /**
     * Flattens lutAsset and lutImageAsset to their ids, and takes sceneId from the caller.
     */
    constructor(lutOverlay: blog.selmetec.data.cdm.project.scene.LutOverlay, sceneId: ObjectIdParcelable) : this(
        lutOverlay.id,
        sceneId,
        lutOverlay.lutAsset.id,
        lutOverlay.lutImageAsset.id,
        lutOverlay.lutId,
        lutOverlay.name
    )
}

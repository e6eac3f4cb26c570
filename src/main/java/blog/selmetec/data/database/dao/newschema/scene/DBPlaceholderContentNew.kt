/*
 * Stores placeholder content rows, each tying an asset and an orientation to a scene.
 * BRoleSceneNew collects every row that shares a sceneId into one list.
 */
package blog.selmetec.data.database.dao.newschema.scene

import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import java.util.UUID

@Entity(
    tableName = "DBPlaceholderContentNew",
)
data class DBPlaceholderContentNew(
    @PrimaryKey
    val id: UUID,
    val orientation: Orientation,
    val assetId: UUID,
    val sceneId: ObjectIdParcelable,
)

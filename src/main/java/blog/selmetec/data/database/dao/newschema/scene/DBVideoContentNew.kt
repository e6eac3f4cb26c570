/*
 * Stores one video content row that links an asset, shown in a given orientation, to a scene
 * through the scene's id.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import java.util.UUID

data class DBVideoContentNew(
    val id: UUID,
    val orientation: Orientation,
    val assetId: UUID,
    val sceneId: ObjectIdParcelable
)

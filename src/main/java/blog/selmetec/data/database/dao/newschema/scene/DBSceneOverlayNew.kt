/*
 * Links one overlay type to a scene by id, as a plain class without data-class equality.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

class DBSceneOverlayNew(
    val id: UUID,
    val sceneId: ObjectIdParcelable,
    val overlayType: OverlayType,
)

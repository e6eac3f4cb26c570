/*
 * Flattens one scene content item into a database row that points to its scene and asset by id
 * instead of holding the objects.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

/**
 * Represents a scene content from the database.
 */
data class DBSceneContent(
    val id: String,
    val sceneId: ObjectIdParcelable,
    val assetId: UUID,
    val startAt: Long,
    val endAt: Long,
    val endAtRelativeToDuration: Long,
    val deleted: Boolean,
) {
    /**
     * Builds the row from a domain SceneContent; the scene id comes from the caller, the asset id
     * from content.id, and endAt from endAtUS.
     */
    constructor(sceneContent: SceneContent, sceneId: ObjectIdParcelable) : this(
        id = sceneContent.id,
        sceneId = sceneId,
        assetId = sceneContent.content.id,
        startAt = sceneContent.startAt,
        endAt = sceneContent.endAtUS,
        endAtRelativeToDuration = sceneContent.endAtRelativeToDuration,
        deleted = sceneContent.deleted,
    )
}

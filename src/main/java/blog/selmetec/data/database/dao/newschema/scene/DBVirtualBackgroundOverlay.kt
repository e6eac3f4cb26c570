/*
 * Stores one virtual background overlay row for a scene, where any field except the id and scene
 * id may be absent.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

/**
 * The secondary constructor copies the id, background id and name straight from the domain overlay
 * but keeps only its asset's id, so assetId is null whenever the domain overlay has no asset.
 */
data class DBVirtualBackgroundOverlay(
    val id: UUID,
    val sceneId: ObjectIdParcelable,
    val virtualBackgroundId: String?,
    val assetId: UUID?,
    val name: String?
) {
    // Builds the stored row from the domain overlay of the given scene
    constructor(
        virtualBackgroundOverlay: blog.selmetec.data.cdm.project.scene.VirtualBackgroundOverlay,
        sceneId: ObjectIdParcelable
    ) : this(
        id = virtualBackgroundOverlay.id,
        sceneId = sceneId,
        virtualBackgroundId = virtualBackgroundOverlay.virtualBackgroundId,
        assetId = virtualBackgroundOverlay.asset?.id,
        name = virtualBackgroundOverlay.name
    )
}

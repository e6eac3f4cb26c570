/*
 * Turns a domain Scene into a flat database row in which each linked object, such as the take,
 * overlay, images, LUT, background and transition, is kept only by its id.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.scene.SceneType
import java.util.UUID

/**
 * Row for one scene; a null id column means that link is absent, while sceneOverlayId must always
 * be set.
 */
data class DBSceneNew(

    val id: ObjectIdParcelable,
    val projectId: ObjectIdParcelable,
    val name: String,
    val title: String,
    val description: String,
    val logoEnabled: Boolean,
    val soundEnabled: Boolean,
    val selectedTakeId: String?,
    val sceneOverlayId: UUID,
    val duration: Long,
    val placeholderImageId: UUID?,
    val sampleVideoId: UUID?,
    val dynamic: Boolean,
    val position: Int,
    val sceneType: SceneType,
    val lutOverlayId: UUID?,
    val virtualBackgroundId: UUID?,
    val transitionId: Int?,
    val bRoleOffset: Double?,
    val parentSceneId: ObjectIdParcelable?,
)

{
    /**
     * Copies each Scene field one to one; optional links go through safe calls and become null
     * when missing, but sceneOverlay is read directly and must exist.
     */
    constructor(scene: Scene) : this(
        id = scene.id,
        projectId = scene.projectId,
        name = scene.name,
        title = scene.title,
        description = scene.description,
        logoEnabled = scene.logoEnabled,
        soundEnabled = scene.soundEnabled,
        selectedTakeId = scene.selectedTake?.id,
        sceneOverlayId = scene.sceneOverlay.id,
        duration = scene.duration,
        placeholderImageId = scene.placeholderImage?.id,
        sampleVideoId = scene.sampleVideo?.id,
        dynamic = scene.dynamic,
        position = scene.position,
        sceneType = scene.sceneType,
        lutOverlayId = scene.lut?.id,
        virtualBackgroundId = scene.virtualBackground?.id,
        transitionId = scene.transition?.id,
        bRoleOffset = scene.bRoleOffset,
        parentSceneId = scene.parentSceneId,
    )
}

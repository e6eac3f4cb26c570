/*
 * Bundles a project id, a scene id and a collaborative scene; data-class equality compares all
 * three fields.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateSceneOverlayPayload(
    val projectId: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
    val collaborativeScene: CollaborativeScene
)

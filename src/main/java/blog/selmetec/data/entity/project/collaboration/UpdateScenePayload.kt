/*
 * Carries a collaborative scene alongside a project id and a scene id, all declared val and
 * non-null.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateScenePayload(
    val projectId: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
    val collaborativeScene: CollaborativeScene
)

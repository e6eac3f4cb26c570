/*
 * Value class that carries a project id, a scene id and a whole CollaborativeScene value.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateLutPayload(
    val projectId: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
    val collaborativeScene: CollaborativeScene
)

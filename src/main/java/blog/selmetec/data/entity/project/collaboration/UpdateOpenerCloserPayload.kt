/*
 * Holds a project id, a scene id and a collaborative scene together as one read-only value.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateOpenerCloserPayload(
    val projectId: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
    val collaborativeScene: CollaborativeScene
)

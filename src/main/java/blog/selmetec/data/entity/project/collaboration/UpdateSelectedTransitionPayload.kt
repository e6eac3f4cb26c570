/*
 * Holds a project id and a scene id plus a transition; the transition may be null, but both ids
 * are required.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeTransition
import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateSelectedTransitionPayload(
    val projectId: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
    val transition: CollaborativeTransition?
)

/*
 * Invites one email address into a list of scenes of a single project.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class InviteUserToScenePayload(
    val projectId: ObjectIdParcelable,
    val email: String,
    val scenes: List<ObjectIdParcelable>
)

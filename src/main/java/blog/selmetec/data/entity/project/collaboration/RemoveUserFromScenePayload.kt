/*
 * Removes one email address from a single scene of one project.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class RemoveUserFromScenePayload(
    val projectId: ObjectIdParcelable,
    val email: String,
    val sceneId: ObjectIdParcelable
)

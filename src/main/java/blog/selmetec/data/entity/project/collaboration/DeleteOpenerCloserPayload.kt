/*
 * Carries the project and scene ids needed to delete an opener/closer.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class DeleteOpenerCloserPayload(
    val projectId: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
)

/*
 * Names a scene to delete by its project id and its scene id.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class DeleteScenePayload(val projectId: ObjectIdParcelable, val sceneId: ObjectIdParcelable)

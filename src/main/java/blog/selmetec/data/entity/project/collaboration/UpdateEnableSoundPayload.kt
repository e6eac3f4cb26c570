/*
 * Value class that carries a project id, a scene id and a sound flag.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateEnableSoundPayload(
    val project: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
    val enableSound: Boolean
)

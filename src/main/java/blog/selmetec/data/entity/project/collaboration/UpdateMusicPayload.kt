/*
 * Value class that pairs a project id with a music string that may be null.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateMusicPayload(
    val project: ObjectIdParcelable,
    val music: String?,
)

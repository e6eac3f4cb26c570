/*
 * Value class that pairs a project id with a name string.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class RenameProjectPayload(
    val project: ObjectIdParcelable,
    val name: String
)

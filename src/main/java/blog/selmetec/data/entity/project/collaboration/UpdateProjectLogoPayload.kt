/*
 * Pairs a project id with a logo string that may be null.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateProjectLogoPayload(
    val project: ObjectIdParcelable,
    val logo: String?
)

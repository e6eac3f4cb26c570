/*
 * Wraps a single Project as the only field of a read-only value.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.cdm.project.Project

data class UpdateScenePositionsPayload(
    val project: Project
)

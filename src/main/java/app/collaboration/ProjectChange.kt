/*
 * Carries a loaded project to reduce, which rebuilds the user items.
 */
package app.collaboration

import blog.selmetec.data.cdm.project.Project

class ProjectChange(
    val project: Project
) : CollaborationChange()

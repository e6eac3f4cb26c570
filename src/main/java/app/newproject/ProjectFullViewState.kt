/*
 * Wraps a Project as a FullViewState, passing no state to the base class.
 */
package app.newproject

import blog.selmetec.data.cdm.project.Project

class ProjectFullViewState(val project: Project) : FullViewState()

/*
 * A project event that carries the project for the view to show.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project

class ProjectViewState(val project: Project) : ProjectEvent()

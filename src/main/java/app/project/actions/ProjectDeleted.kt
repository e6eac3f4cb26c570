/*
 * ProjectEvent subtype carrying a Project; its inherited payload stays null.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project

class ProjectDeleted(val project: Project) : ProjectEvent()

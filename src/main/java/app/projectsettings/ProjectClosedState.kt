/*
 * Settings state variant that carries only the project.
 */
package app.projectsettings

import blog.selmetec.data.cdm.project.Project

class ProjectClosedState(val project: Project) : ProjectSettingsState()

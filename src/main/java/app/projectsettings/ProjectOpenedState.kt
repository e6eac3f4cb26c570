/*
 * Settings state variant that, like the closed state, carries only the project.
 */
package app.projectsettings

import blog.selmetec.data.cdm.project.Project

class ProjectOpenedState(val project: Project) : ProjectSettingsState()

/*
 * Settings state carrying a project, its music and whether music is available.
 */
package app.projectsettings

import blog.selmetec.data.cdm.asset.Music
import blog.selmetec.data.cdm.project.Project

class ProjectMusicListState(val project: Project, val music: List<Music>, val musicAvailable: Boolean) : ProjectSettingsState()

/*
 * Settings state with a project, its music and an optional selected track.
 */
package app.projectsettings

import blog.selmetec.data.cdm.asset.Music
import blog.selmetec.data.cdm.project.Project

class ProjectSelectedMusicState(val project: Project, val music: List<Music>, val selectedMusic: Music?) : ProjectSettingsState()

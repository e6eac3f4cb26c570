/*
 * Event carrying the project that was selected for the screen.
 */
package app.audiorecording

import blog.selmetec.data.cdm.project.Project

class ProjectSelected(val project: Project) : AudioOverlayEvent()

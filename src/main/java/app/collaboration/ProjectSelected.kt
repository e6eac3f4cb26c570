/*
 * Carries a selected Project as one kind of CollaborationChange.
 */
package app.collaboration

import blog.selmetec.data.cdm.project.Project

class ProjectSelected(val project : Project) : CollaborationChange()

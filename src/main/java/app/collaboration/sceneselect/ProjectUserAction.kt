/*
 * Scene action pairing a project with a user that may be null.
 */
package app.collaboration.sceneselect

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.ProjectUser

class ProjectUserAction(user: ProjectUser?, project: Project) : SceneAction() {

    val user: ProjectUser? = user
    val project: Project = project
}

/*
 * A project event that carries a scene together with a project.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

class SceneProjectState(val scene: Scene, val project: Project) : ProjectEvent()

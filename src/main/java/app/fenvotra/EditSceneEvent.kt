/*
 * Event that carries a Scene together with a Project.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

class EditSceneEvent(val scene: Scene, val project: Project) : FenvoTraEvent()

/*
 * Event that carries a Scene and a Project, shaped like EditSceneEvent.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

class OpenSceneEvent(val scene: Scene, val project: Project) : FenvoTraEvent()

/*
 * Event carrying a scene together with its enabled and selected flags.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene

class EditableSceneState(val enabled: Boolean, val scene: Scene, val selected: Boolean) : FenvoTraEvent()

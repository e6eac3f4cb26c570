/*
 * Event carrying a scene together with a flag for its selection.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene

class SceneSelectionState(val scene: Scene, val selected: Boolean) : FenvoTraEvent()

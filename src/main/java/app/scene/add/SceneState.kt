/*
 * A ViewState that carries one Scene object.
 */
package app.scene.add

import blog.selmetec.data.cdm.project.scene.Scene

class SceneState(val scene: Scene) : ViewState()

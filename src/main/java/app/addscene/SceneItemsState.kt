/*
 * Bundles untyped items with a scene, an enabled flag and an orientation as a ViewState.
 */
package app.addscene

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class SceneItemsState(val items: List<*>, val scene: Scene, val isEnabled: Boolean, val orientation: Orientation) : ViewState()

/*
 * Bundles background-video items with their Scene and an isLoaded flag as one state.
 */
package app.scene.backgroundvideo

import app.background.BackgroundVideoModel
import blog.selmetec.data.cdm.project.scene.Scene

class ItemsState(
    val items: List<BackgroundVideoModel>,
    val scene: Scene,
    val isLoaded: Boolean
) : BackgroundVideoState()

/*
 * An Element bundling a TeldeDexOverlay, a Scene and an Orientation. Its teldeDex field holds the
 * overlay type, not a TeldeDex asset.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class TeldeDexSceneElement(
        val teldeDex: TeldeDexOverlay,
        val scene: Scene,
        val orientation: Orientation
) : Element()

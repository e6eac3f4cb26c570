/*
 * Holds one thumbnail slot's time span in seconds and its scene.
 */
package thumbnail

import blog.selmetec.data.cdm.project.scene.Scene

data class BRoleThumbnailInfo(
    val x1: Float,
    val x2: Float,
    val scene: Scene,
)

/*
 * Pairs a time span from x1 to x2 with a scene.
 */
package thumbnail

import blog.selmetec.data.cdm.project.scene.Scene

data class ThumbnailInfo(
    val x1: Float,
    val x2: Float,
    val scene: Scene,
)

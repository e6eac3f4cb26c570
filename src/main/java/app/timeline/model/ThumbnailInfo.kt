package app.timeline.model

import blog.selmetec.data.cdm.project.scene.Scene

/**
 * Stores a position of a thumbnail and associated scene
 */
data class ThumbnailInfo(val x1: Float, val x2: Float, val scene: Scene)

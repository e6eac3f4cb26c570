/*
 * Pairs a scene with its export task and an optional result file.
 */
package app.processing.scene

import blog.selmetec.data.cdm.project.scene.Scene
import app.export.ExportTask
import java.io.File

data class ProcessingScene(
    val scene: Scene,
    val step: ExportTask,
    val resultFile: File?
)

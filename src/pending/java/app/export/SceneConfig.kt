package app.export

import java.io.File

/**
 * outputVideoFile and sceneOverlays may be null; millis is passed on to ExportStepInput.
 */
internal class SceneConfig(val inputVideoFile: File, val outputVideoFile: File?, val startTime: Double, val sceneOverlays: List<OverlayLayout>?,
                           val duration: Double, val sceneAudioConfigFiles: List<File>,
                           val frameRate: Double, millis: Long) : ExportStepInput(millis)

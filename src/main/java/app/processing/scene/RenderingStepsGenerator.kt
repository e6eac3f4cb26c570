package app.processing.scene

import app.export.ExportTask
import app.export.FrameSync
import app.export.SceneConfig
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import java.io.File

/**
 * Makes the render steps of a project's export (VideoComposer): one step per scene, one per
 * scene with b-rolls that cuts them in, the transitions between the merged scenes, the sound
 * track over the merged video, and the bitrate override.
 */
interface RenderingStepsGenerator {

    fun renderScene(project: Project, scene: Scene): ExportTask

    fun renderBRoles(project: Project, bRoles: List<ProcessingScene>, parentScene: ProcessingScene): ExportTask

    fun buildTransitions(project: Project): List<FrameSync?>

    fun createSoundtrack(inputVideoFile: File, project: Project): SceneConfig

    fun getMaxVideoMetadata(project: Project): Int?

    // The names the export pipeline (SceneVideoExporter) calls them by.
    fun createStep(project: Project, scene: Scene): ExportTask = renderScene(project, scene)

    fun createParentTask(project: Project, bRoles: List<ProcessingScene>, parentScene: ProcessingScene): ExportTask =
        renderBRoles(project, bRoles, parentScene)

    fun loadTransitions(project: Project): List<FrameSync?> = buildTransitions(project)

    fun createAudioOverlay(inputVideoFile: File, project: Project): SceneConfig = createSoundtrack(inputVideoFile, project)

    fun getBitrateOverride(project: Project): Int? = getMaxVideoMetadata(project)
}

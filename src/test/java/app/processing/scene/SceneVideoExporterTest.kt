package app.processing.scene

import android.content.Context
import app.export.ExportTask
import app.export.FrameSync
import app.export.SceneConfig
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.common.Orientation
import font.ComponentFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

/** The export's phases: each scene, each top-level scene, the merge and the sound pass get an equal share of the progress. */
@RunWith(RobolectricTestRunner::class)
class SceneVideoExporterTest {

    /** A scene step that reports half its work, then its file. */
    private class HalfwayStep : ExportTask {
        override var progressListener: ((progress: Double) -> Unit)? = null
        override fun run(): File = File.createTempFile("scene", ".mp4").also { progressListener?.invoke(0.5) }
        override fun runAsync(): Single<File> = Single.fromCallable { run() }
        override fun cancel() {}
    }

    /** The steps the scene composer would make, here drawing nothing. */
    private val steps = object : RenderingStepsGenerator {
        override fun renderScene(project: Project, scene: Scene): ExportTask = HalfwayStep()
        override fun renderBRoles(project: Project, bRoles: List<ProcessingScene>, parentScene: ProcessingScene): ExportTask = HalfwayStep()
        override fun buildTransitions(project: Project): List<FrameSync?> = emptyList()
        override fun createSoundtrack(inputVideoFile: File, project: Project): SceneConfig = error("not reached")
        override fun getMaxVideoMetadata(project: Project): Int? = null
    }

    private val unusedLottie = object : ComponentFactory {
        override fun createFactory(context: Context) = error("not used")
        override fun getConfig() = error("not used")
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun scenesAndTopLevelScenesReportTheirShareBeforeTheMerge() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val user = User("u1", "ann", "ann@example.com", null, true, null, null, null, approvalProcessType = ApprovalProcessType.NONE)
        val project = Project(Orientation.LANDSCAPE, user, ObjectIdParcelable()).let { blank ->
            val titled = { scene: Scene -> scene.copy(sceneOverlay = scene.sceneOverlay.copy(textOverlay = listOf(
                TextOverlay(UUID.randomUUID(), scene.sceneOverlay.id, 0, 0, 400, 100, 3000, 0, "Title", 12, null, 0, 0, 0, 0)))) }
            blank.copy(opener = titled(blank.opener), scenes = listOf(titled(Scene.createEmptyScene(blank.id))))
        }
        val exporter = SceneVideoExporter(RuntimeEnvironment.getApplication(), unusedLottie, steps)
        val progress = exporter.getProgress().test()

        val export = exporter.exportVideo(project).test()

        // 2 scenes + 2 top-level scenes + merge + sound = 6 phases of 16.7: each scene step at half
        // its work, then each top-level scene without b-roll at the end of its phase
        progress.assertValues(8, 25, 50, 66)
        // the steps' files hold no video, so the merge ends in an error
        export.assertError(Throwable::class.java)
    }
}

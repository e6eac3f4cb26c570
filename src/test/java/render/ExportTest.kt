package render

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.databinding.RenderPreviewFragmentBinding
import app.export.VideoMergeTransition
import app.preview.RenderPreviewFullViewState
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.main.MainFragment
import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.repository.videos.VideoContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import project.EditorStart
import project.EditorStart.until
import java.util.concurrent.LinkedBlockingQueue
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File

/**
 * An export from the app's start: a signed-in user (who allowed notifications) opens the project,
 * its scenes with their takes, goes from its editor to the render preview and exports it. The app's
 * ProcessingService renders it through the app's own pipeline (SceneVideoExporter with VideoComposer's
 * scene steps, on the device stand-in of src/test/java/device) under its progress notification, and
 * the main host (MainPresenter) follows its progress and its result; a scene step's failure ends it
 * in the error notification; the notification's stop action ends a running export.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportTest {

    private val app get() = EditorStart.app
    /** The processing notifications shown (the app's downloads show theirs on other channels). */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.channelId == "blog.selmetec.android.processing.CHANNEL_PROCESSING" }
    private lateinit var project: Project
    private lateinit var main: MainFragment
    private val background = LinkedBlockingQueue<Runnable>()

    @After
    fun close() {
        RxJavaPlugins.reset()
        EditorStart.close()
    }

    private fun videosOfTheProject() = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository
        .getVideos2().blockingGet().filter { it.projectId == project.id }

    /** From the start to the render preview's export button; with holdBackground, the work the tap starts waits in [background]. */
    private fun exportFromStart(holdBackground: Boolean = false, frames: List<Int> = listOf(30), before: () -> Unit = {}) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        project = EditorStart.signInWithRenderableProject(frames = frames)
        before()
        EditorStart.openFromStart()
        main = EditorStart.host.requireParentFragment() as MainFragment
        EditorStart.tapShare()
        val preview = EditorStart.screen<RenderPreviewFragment>()
        until { (preview.stateHolder.state.get() as? RenderPreviewFullViewState)?.project != null }
        if (holdBackground) RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(background::add) }
        DataBindingUtil.getBinding<RenderPreviewFragmentBinding>(preview.requireView())!!.retryButton.performClick()
    }

    /** Runs the main looper a task at a time until [condition] holds, so the export's threads, which wait on it, go no further. */
    private fun stepUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached" }
            shadowOf(Looper.getMainLooper()).run { if (isIdle) Thread.sleep(1) else runOneTask() }
        }
    }

    /** The video track's sample times in the exported file, read as a player reads it. */
    private fun frameTimes(file: File): List<Long> = MediaExtractor().run {
        setDataSource(file.path)
        selectTrack((0 until trackCount).first { getTrackFormat(it).getString(MediaFormat.KEY_MIME)!!.startsWith("video/") })
        generateSequence { sampleTime.takeIf { it >= 0 }?.also { advance() } }.toList().also { release() }
    }

    @Test
    fun anExportReachesTheMainHostAsProgressAndItsResultUnderTheReadyNotification() {
        // two scenes, their takes of 20 and 10 frames
        exportFromStart(frames = listOf(20, 10))

        // MainPresenter follows the render to its end and opens the new video's preview.
        val host = main.findNavController()
        val progress = mutableListOf<Int>()
        until { progress += main.presenter.getState().progress; host.currentDestination?.id == R.id.mainVideoPreviewDialog }
        val video = videosOfTheProject().single()
        assertEquals(video.id, host.currentBackStackEntry!!.arguments!!.getSerializable("video_id"))
        until { !main.presenter.getState().renderingInProgress }
        // the host followed the phases (2 scenes, 2 top-level scenes, merge, sound) into the last one
        assertEquals(progress.sorted(), progress)
        assertTrue(progress.last() >= 5 * 100 / 6)
        assertEquals(listOf("Your video is ready"), shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
        // the scenes' 20 + 10 frames, one after the other from the start, at 30 a second
        val times = frameTimes(video.asset.localFile)
        assertEquals(30, times.size)
        assertEquals(0L, times.first())
        assertTrue(times.zipWithNext { a, b -> b - a }.all { it in 33_332..33_334 })
    }

    @Test
    fun aSceneWhoseTakeIsMissingEndsTheExportInTheSceneRenderFailure() {
        exportFromStart(frames = listOf(20, 10)) { File(app.filesDir, "take1.mp4").delete() }

        // the second scene's step fails, and the service shows the pipeline's error in its place
        until { shown.let { it.isNotEmpty() && it.none { n -> n.flags and Notification.FLAG_ONGOING_EVENT != 0 } } }
        assertEquals(app.getString(R.string.sceneRenderFailureMessage).format(project.scenes[1].title, 1),
            shown.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(emptyList<Any>(), videosOfTheProject())
    }

    @Test
    fun theStopActionOfTheProgressNotificationEndsTheExport() {
        exportFromStart(holdBackground = true)
        // the work runs step by step until the service has started the render under its notification
        until { background.poll()?.run(); shown.isNotEmpty() }
        until { main.presenter.getState().renderingInProgress }

        val stop = shown.single().actions.single()
        assertEquals("Stop", stop.title)
        stop.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // the receiver sends the stop to the service, which the host hands on to the running one
        val sent = generateSequence { shadowOf(app).nextStartedService }.first { it.action == ProcessingService.ACTION_STOP }
        StartApp.services.getValue(ProcessingService::class.java).onStartCommand(sent, 0, 1)
        RxJavaPlugins.setIoSchedulerHandler(null)
        while (background.isNotEmpty()) background.poll()!!.run()

        until { !main.presenter.getState().renderingInProgress }
        assertEquals(emptyList<Notification>(), shown)
        assertEquals(emptyList<Any>(), videosOfTheProject())
    }

    @Test
    fun theStopActionDuringTheMergeOfTheScenesEndsTheMerge() {
        // two scenes, their takes of 40 and 10 frames
        exportFromStart(frames = listOf(40, 10))
        // the notification shows the export past the scenes' four phases of six: the merge is on the first take
        stepUntil { shown.any { it.extras.getInt(Notification.EXTRA_PROGRESS) > 66 } }

        shown.single().actions.single().actionIntent.send()
        var sent: Intent? = null
        stepUntil { sent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == ProcessingService.ACTION_STOP }; sent != null }
        StartApp.services.getValue(ProcessingService::class.java).onStartCommand(sent, 0, 1)

        // the merge's thread ends, and no video is made
        until { Thread.getAllStackTraces().keys.none { it.name == VideoMergeTransition::class.java.name } }
        until { !main.presenter.getState().renderingInProgress }
        assertEquals(emptyList<Any>(), videosOfTheProject())
    }
}

package render

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.databinding.RenderPreviewFragmentBinding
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import project.EditorStart
import project.EditorStart.until
import java.util.concurrent.LinkedBlockingQueue

/**
 * An export from the app's start: a signed-in user (who allowed notifications) opens the project,
 * one scene with its take, goes from its editor to the render preview and exports it. The app's
 * ProcessingService renders it under its progress notification, and the main host (MainPresenter)
 * follows its progress and its result; the notification's stop action ends a running export.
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
    private fun exportFromStart(holdBackground: Boolean = false) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        project = EditorStart.signInWithRenderableProject()
        EditorStart.openFromStart()
        main = EditorStart.host.requireParentFragment() as MainFragment
        EditorStart.tapShare()
        val preview = EditorStart.screen<RenderPreviewFragment>()
        until { (preview.stateHolder.state.get() as? RenderPreviewFullViewState)?.project != null }
        if (holdBackground) RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(background::add) }
        DataBindingUtil.getBinding<RenderPreviewFragmentBinding>(preview.requireView())!!.retryButton.performClick()
    }

    @Test
    fun anExportReachesTheMainHostAsProgressAndItsResultUnderTheReadyNotification() {
        exportFromStart()

        // MainPresenter follows the render to its end and opens the new video's preview.
        val host = main.findNavController()
        until { host.currentDestination?.id == R.id.mainVideoPreviewDialog }
        assertEquals(videosOfTheProject().single().id, host.currentBackStackEntry!!.arguments!!.getSerializable("video_id"))
        until { main.presenter.getState().progress == 100 && !main.presenter.getState().renderingInProgress }
        assertEquals(listOf("Your video is ready"), shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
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
}

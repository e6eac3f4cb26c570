package render

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import app.collections.toBytes
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import blog.selmetec.data.repository.videos.VideoContentProvider
import dagger.hilt.EntryPoints
import userdata.ProviderUserSource
import blog.selmetec.android.model.RenderSuccessModel
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The project store the service reads (its content provider is the collaboration part's): one project, and the processed video it is told. */
class ProjectStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("data")).apply { addRow(arrayOf<Any>(project.toBytes())) }
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?): Int {
        processedVideo = values?.getAsString("data"); return 1
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0

    companion object {
        lateinit var project: Project
        var processedVideo: String? = null
    }
}

/** An export started through the render client: the app's ProcessingService, its renderer and its notifications. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var service: ProcessingService
    private lateinit var client: ProcessingServiceProvider
    private val user = User("u1", "ann", "ann@example.com", null, true, null, null, null, approvalProcessType = ApprovalProcessType.NONE)
    private val project = Project(Orientation.LANDSCAPE, user, ObjectIdParcelable()).let { project ->
        // one scene with a title over it, so the pipeline has one scene to render
        val scene = project.opener.copy(sceneOverlay = project.opener.sceneOverlay.copy(textOverlay = listOf(
            TextOverlay(UUID.randomUUID(), project.opener.sceneOverlay.id, 0, 0, 400, 100, 3000, 0, "Summer", 12, null, 0, 0, 0, 0))))
        project.copy(opener = scene)
    }

    // the app's background work, run by the test step by step
    private val io = ArrayDeque<Runnable>()
    private fun runIo(steps: Int = 1000) {
        repeat(steps) { (io.removeFirstOrNull() ?: return).run() }
    }

    @Before
    fun startTheApp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { io.addLast(it) } }
        // a blocking wait (the app's content providers wait for their stores) lets the queued work run
        RxJavaPlugins.setFailOnNonBlockingScheduler(true)
        RxJavaPlugins.setOnBeforeBlocking { runIo(); false }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ProjectStore.project = project
        Robolectric.setupContentProvider(ProjectStore::class.java, "${app.packageName}.PROJECT_AUTHORITY")
        // the signed-in user and the app's own video store
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        Robolectric.setupContentProvider(VideoContentProvider::class.java, "${app.packageName}.VIDEO_AUTHORITY")
        ProviderUserSource(app).insertSession(UserInfoEntity(id = "u1", username = "ann", email = "ann@example.com")).blockingGet()
        // the service as the real Application's component injects it
        service = Robolectric.buildService(ProcessingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ProcessingService::class.java), service.onBind(Intent(app, ProcessingService::class.java)))
        // bound as MainActivity binds it on start (starting MainActivity here would also bind the
        // collaboration service, whose binder Robolectric lacks)
        client = RenderServiceClient().also { it.sendIntent(app, Intent(app, ProcessingService::class.java)) }
        shadowOf(Looper.getMainLooper()).idle()
        runIo()
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun exportReportsProgressAndItsResultAndSavesTheVideo() {
        val progress = client.progress().test()
        val results = client.renderResults().test()
        runIo()

        val start = client.startRendering(project.id, "Summer cut").test()
        runIo()

        start.assertComplete()

        progress.assertValues(100)
        val videoId = UUID.fromString(ProjectStore.processedVideo)
        results.assertValue(RenderSuccessModel(project.id, videoId))
        // the videos list reads the rendered video, its file moved from the pipeline's output
        val videos = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository
        val video = videos.getVideos2().test().also { runIo() }.values().single().single { it.id == videoId }
        assertEquals(listOf("Summer cut", project.id), listOf(video.name, video.projectId))
        assertTrue(video.asset.localFile.exists())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(shown.any { it.extras.getString(Notification.EXTRA_TITLE) == "Your video is ready" })
    }

    @Test
    fun stopActionOfTheProgressNotificationEndsTheExport() {
        val state = client.isRendering().test()
        val results = client.renderResults().test()
        runIo()
        client.startRendering(project.id, "Summer cut").test()
        runIo(steps = 1) // the service has started the export; the project is not read yet

        val stop = shadowOf(service).lastForegroundNotification.actions.single()
        assertEquals("Stop", stop.title)
        stop.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val stopIntent = generateSequence { shadowOf(app).nextStartedService }.first { it.action == ProcessingService.ACTION_STOP }
        assertEquals(ProcessingService::class.java.name, stopIntent.component!!.className)
        service.onStartCommand(stopIntent, 0, 1)
        runIo()
        state.assertValues(true, false)
        results.assertNoValues()
        assertEquals(null, shadowOf(service).lastForegroundNotification)
    }
}

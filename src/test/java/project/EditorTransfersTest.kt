package project

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.work.ProjectDownloadRequest
import app.work.ProjectUploadByIdRequest
import app.work.WorkType
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.database.MainAppDatabase
import blog.storybox.android.features.main.projects.project.ProjectFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import project.EditorStart.app
import project.EditorStart.until
import project.EditorStart.views
import server.ProjectAssetEndpoints
import server.StandInServer
import java.io.File
import java.util.Random
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The project editor's transfers, from the app's start: a project with a take not yet uploaded
 * shows the upload button; on Wi-Fi a tap hands the project to the project uploader, whose work is
 * run to the end against the stand-in server; on mobile data, which the user has not allowed for
 * uploads, nothing is queued. Opening a project downloads the takes it lacks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTransfersTest {

    private val objects = ProjectAssetEndpoints()
    private val bytes = ByteArray(10).also { Random(5).nextBytes(it) }
    private val server = StandInServer.start(objects, StandInServer.Endpoints { it.route("GET", "files/take.mp4") {
        StandInServer.Reply.bytes(200, bytes, "video/mp4") } }).useAsAppServer()

    @After
    fun close() {
        EditorStart.close()
        server.stop()
    }

    /** WorkManager as the app configures it, on the given network. */
    private fun on(transport: Int) {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setExecutor(Executors.newFixedThreadPool(2)).setTaskExecutor(Executors.newFixedThreadPool(2)).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(transport)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    private fun take(local: Boolean) = Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE,
        if (local) SyncStatusType.COMPLETED else SyncStatusType.NONE, if (local) SyncStatusType.NONE else SyncStatusType.COMPLETED,
        0.0, 0.0, File(app.filesDir, "take.mp4").apply { if (local) writeBytes(bytes) }.path,
        server.baseUrl() + "files/take.mp4", UrlType.URL, null, emptyList(), null)

    private fun stored(take: Asset) = Asset(MainAppDatabase.getInstance(app).assetDao().getAssetsById(take.id).blockingGet())

    /** Lets the chain's steps run (their constraints met) until [done] holds for them. */
    private fun runUntil(tag: String, done: (List<WorkInfo>) -> Boolean) = until {
        val infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
        infos.filter { it.state == WorkInfo.State.ENQUEUED }
            .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        infos.isNotEmpty() && done(infos)
    }

    /** Opens a project with a take recorded here from the start and taps the editor's upload button. */
    private fun uploadOn(transport: Int, take: Asset = take(local = true)): ObjectIdParcelable {
        on(transport)
        val projectId = EditorStart.signInWithProject("Intro", take = take).id
        val upload = EditorStart.openFromStart().views().secondaryButton
        until { upload.visibility == View.VISIBLE }
        upload.performClick()
        // The uploader reads the user and the project on other threads before it queues.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return projectId
    }

    @Test
    fun onWifiTheUploadButtonUploadsTheProjectsTake() {
        val take = take(local = true)
        // The queued upload starts the project's chain of steps, which runs to its last step: the
        // take's finish, which tells the collaboration service.
        runUntil(ProjectUploadByIdRequest(WorkType.WORK, uploadOn(NetworkCapabilities.TRANSPORT_WIFI, take)).buildTagKey()) { infos ->
            infos.single { it.tags.any { tag -> tag.endsWith("UploadProjectTakeFinishWorker") } }.state == WorkInfo.State.SUCCEEDED }
        // The merge step saves the asset's object URL after it reports (the write is not awaited).
        until { stored(take).urlType == UrlType.OBJECT }
        val uploaded = stored(take)
        assertArrayEquals(bytes, objects.stored(uploaded.remoteUrl!!.substringAfterLast('/')))
    }

    @Test
    fun theUploadButtonHidesOnceTheUploadReportsTheProject() {
        val projectId = uploadOn(NetworkCapabilities.TRANSPORT_WIFI)
        val upload = (EditorStart.shown() as ProjectFragment).views().secondaryButton
        // The editor reads the project again once its transfer has been quiet for 2 seconds.
        runUntil(ProjectUploadByIdRequest(WorkType.WORK, projectId).buildTagKey()) { upload.visibility != View.VISIBLE }
    }

    @Test
    fun onMobileDataTheUserHasNotAllowedNothingIsQueued() {
        assertEquals(0, WorkManager.getInstance(app).getWorkInfosForUniqueWork(
            ProjectUploadByIdRequest(WorkType.NOTIFICATION, uploadOn(NetworkCapabilities.TRANSPORT_CELLULAR)).buildNameKey())
            .get(10, TimeUnit.SECONDS).size)
    }

    @Test
    fun openingAProjectDownloadsTheTakeItLacks() {
        on(NetworkCapabilities.TRANSPORT_WIFI)
        val take = take(local = false)
        val projectId = EditorStart.signInWithProject("Intro", take = take).id
        EditorStart.openFromStart()
        // The download chain: its start, the take's download, its finish.
        runUntil(ProjectDownloadRequest(WorkType.WORK, projectId).buildTagKey()) { infos -> infos.size == 3 && infos.all { it.state.isFinished } }
        assertArrayEquals(bytes, take.localFile.readBytes())
        // The download step saves the take's status after it reports (the write is not awaited).
        until { stored(take).downloadStatusType == SyncStatusType.COMPLETED }
    }
}

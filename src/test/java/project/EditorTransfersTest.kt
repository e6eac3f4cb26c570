package project

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.work.ProjectDownloadRequest
import app.work.ProjectUploadByIdRequest
import app.work.WorkType
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import org.junit.After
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
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The project editor's transfers, from the app's start: a project with a take not yet uploaded
 * shows the upload button; on Wi-Fi a tap hands the project to the project uploader, whose work is
 * queued; on mobile data, which the user has not allowed for uploads, nothing is queued. Opening a
 * project queues the download of the takes it lacks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTransfersTest {

    @After
    fun close() = EditorStart.close()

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
        0.0, 0.0, File(app.filesDir, "take.mp4").apply { if (local) writeBytes(ByteArray(10)) }.path,
        "https://example.com/take.mp4", UrlType.URL, null, emptyList(), null)

    /** Opens a project with a take recorded here from the start and taps the editor's upload button. */
    private fun uploadOn(transport: Int): Int {
        on(transport)
        val projectId = EditorStart.signInWithProject("Intro", take = take(local = true)).id
        val upload = EditorStart.openFromStart().views().secondaryButton
        until { upload.visibility == View.VISIBLE }
        upload.performClick()
        // The uploader reads the user and the project on other threads before it queues.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(ProjectUploadByIdRequest(WorkType.NOTIFICATION, projectId).buildNameKey()).get(10, TimeUnit.SECONDS).size
    }

    @Test
    fun onWifiTheUploadButtonQueuesTheProjectsUpload() {
        assertEquals(1, uploadOn(NetworkCapabilities.TRANSPORT_WIFI))
    }

    @Test
    fun onMobileDataTheUserHasNotAllowedNothingIsQueued() {
        assertEquals(0, uploadOn(NetworkCapabilities.TRANSPORT_CELLULAR))
    }

    @Test
    fun openingAProjectDownloadsTheTakeItLacks() {
        on(NetworkCapabilities.TRANSPORT_WIFI)
        val projectId = EditorStart.signInWithProject("Intro", take = take(local = false)).id
        EditorStart.openFromStart()
        // The download chain: its start, the take's download, its finish.
        assertEquals(3, WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(ProjectDownloadRequest(WorkType.WORK, projectId).buildNameKey()).get(10, TimeUnit.SECONDS).size)
    }
}

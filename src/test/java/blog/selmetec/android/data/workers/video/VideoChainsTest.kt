package blog.selmetec.android.data.workers.video

import analytics.AnalyticsEventLogger
import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.approval.repository.ApprovalRequestRepository
import app.state.StateProcessors
import app.transfer.VideoDownloader
import app.video.storage.ContentVideoRepository
import app.work.VideoDownloadRequest
import app.work.VideoUploadRequest
import app.work.WorkType
import blog.selmetec.android.Application
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.ApprovalRequest
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.MainDatabaseDataSource_Factory
import di2.DatabaseModule
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.videos.VideoContentProvider
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApprovalEndpoints
import server.StandInServer
import server.VideoTransferEndpoints
import video.VideoUploadManager
import java.util.Random
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The video upload and download chains, run by the app's WorkManager configuration (its injecting
 * worker factory and the component's worker factories) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class VideoChainsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val transfers = VideoTransferEndpoints()
    private val approvals = ApprovalEndpoints("ann@example.com", "PENDING")
    private val server = StandInServer.start(transfers, approvals).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application
    private val videos by lazy { EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository }
    private val bytes = ByteArray(12 * 1024 * 1024).also { Random(3).nextBytes(it) }

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(Executors.newFixedThreadPool(2))
                .setTaskExecutor(Executors.newFixedThreadPool(2)).build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Robolectric.setupContentProvider(VideoContentProvider::class.java, "${app.packageName}.VIDEO_AUTHORITY")
    }

    @After
    fun stop() = server.stop()

    /** Lets each enqueued step of the chain tagged [tag] run, until none is left to run. */
    private fun runChain(tag: String) {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return
            infos.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            Thread.sleep(20)
        }
    }

    /** Uploads the video through the chain; [beforeUpload] runs once the video is stored. */
    private fun uploadedVideo(beforeUpload: (Video) -> Unit = {}): Video {
        val file = folder.newFile("render.mp4").apply { writeBytes(bytes) }
        val asset = Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.COMPLETED, SyncStatusType.NONE,
            100.0, 0.0, file.path, null, UrlType.URL, null, emptyList(), null)
        val video = Video(UUID.randomUUID(), null, null, "Spring", asset, 0L, 0L, null, "user-1", file.length(), null, null, null)
        videos.saveVideo(video).blockingGet()
        beforeUpload(video)
        val projects = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
        VideoUploadManager(app, ContentVideoRepository(app), projects, StateProcessors()).loadPreview(video).blockingGet()
        runChain(VideoUploadRequest(WorkType.WORK, video.id).buildTagKey())
        return videos.getVideoById(video.id).blockingGet()
    }

    @Test
    fun videoUploadsInPartsThroughTheChain() {
        val uploaded = uploadedVideo()

        assertEquals(SyncStatusType.COMPLETED, uploaded.asset.uploadStatusType)
        assertArrayEquals(bytes, transfers.video(uploaded.syncId!!))
        assertEquals(3, server.requests().count { it.startsWith("PUT") })
    }

    @Test
    fun uploadedVideoDownloadsBackToTheSameBytes() {
        val uploaded = uploadedVideo()
        val downloader = VideoDownloader(AnalyticsEventLogger(FirebaseAnalytics.getInstance(app)), app, videos, StateProcessors())

        downloader.download(uploaded).blockingGet()
        assertEquals(false, uploaded.asset.localFile.exists())
        downloader.upload(videos.getVideoById(uploaded.id).blockingGet()).blockingGet()
        runChain(VideoDownloadRequest(WorkType.WORK, uploaded.id).buildTagKey())

        assertArrayEquals(bytes, uploaded.asset.localFile.readBytes())
        assertEquals(SyncStatusType.COMPLETED, videos.getVideoById(uploaded.id).blockingGet().asset.downloadStatusType)
    }

    @Test
    fun downloadOfAVideoTheServerDoesNotHoldFailsWithoutRetrying() {
        val asset = Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.NONE, SyncStatusType.COMPLETED,
            0.0, 100.0, folder.root.path + "/gone.mp4", null, UrlType.URL, null, emptyList(), null)
        val video = Video(UUID.randomUUID(), null, "gone", "Gone", asset, 0L, 0L, null, "user-1", 10L, null, null, null)
        videos.saveVideo(video).blockingGet()

        VideoDownloader(AnalyticsEventLogger(FirebaseAnalytics.getInstance(app)), app, videos, StateProcessors()).upload(video).blockingGet()
        val tag = VideoDownloadRequest(WorkType.WORK, video.id).buildTagKey()
        runChain(tag)

        val chunk = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
            .single { it.tags.any { t -> t.endsWith("DownloadVideoChunkWorker") } }
        assertEquals(WorkInfo.State.FAILED, chunk.state)
        assertEquals(1, server.requests().count { it.startsWith("GET /api/2.0/video/download/gone") })
    }

    @Test
    fun approvalRequestedBeforeTheUploadStartsWhenTheUploadCompletes() {
        val db = DatabaseModule().provideMainAppDatabase(app)
        val requests = ApprovalRequestRepository(MainDatabaseDataSource_Factory.newInstance(db.backgroundImageDao(),
            db.backgroundVideoDao(), db.backgroundColorsDao(), db.disclaimerDao(), db.teldeDexDao(), db.userDao(), db.fontsDao(),
            db.videoDao(), db.logoDao(), db.closersDao(), db.openersDao(), db.uploadRequestDao(), db.textBackgroundColorDao(),
            db.textColorDao(), db.transitionDao(), db.lutDao(), db.musicDao(), db.symbolDao(), db.virtualBackgroundDao(),
            db.assetDao(), db.userTemplateDao(), db.newTemplateDao(), db.newProjectDao(), db.newSceneDao(),
            db.approvalDao(), db.smartTemplatesDao(), db))

        val uploaded = uploadedVideo { video ->
            requests.insertApprovalRequests(listOf(ApprovalRequest(UUID.randomUUID(), listOf("boss@example.com"), "Please check", video.id)))
                .blockingGet()
        }

        assertEquals(listOf("boss@example.com"), approvals.approvers(uploaded.syncId!!))
        assertEquals(0, requests.getAllApprovalRequests(uploaded.id).blockingGet().size)
    }
}

package blog.selmetec.android.features.main.videopreveiw

import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.VideoPreviewFragmentBinding
import blog.selmetec.android.Application
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.repository.videos.VideoContentProvider
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The preview of a rendered video in the running app: the component gives the sheet its
 * presenter, which loads the video by the id it is opened with; "sync to cloud" starts its upload.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPreviewScreenTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun theRenderedVideoIsShownAndSyncStartsItsUpload() {
        // The upload's workers wait for a network, so the chain is only enqueued here.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        Robolectric.setupContentProvider(VideoContentProvider::class.java, "${app.packageName}.VIDEO_AUTHORITY")
        val videos = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository
        val file = File(app.filesDir, "render.mp4").apply { writeBytes(ByteArray(16)) }
        val video = Video(UUID.randomUUID(), null, null, "Render", Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE,
            SyncStatusType.COMPLETED, SyncStatusType.NONE, 100.0, 0.0, file.path, null, UrlType.OBJECT, null, emptyList(), null),
            1L, 2L, null, "u1", 16L, null, null, null)
        videos.saveVideo(video).blockingGet()
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main

        val screen = VideoPreviewDialogFragment().apply { arguments = bundleOf("video_id" to video.id) }
        screen.show(main.supportFragmentManager, "preview")
        await { screen.stateHolder.state.get() != null }
        assertEquals("Render", (screen.stateHolder.state.get() as videopreview.VideoPreviewState).video?.name)

        DataBindingUtil.getBinding<VideoPreviewFragmentBinding>(screen.requireView())!!.controlsLayout.performClick()
        await { videos.getVideoById(video.id).blockingGet().asset.uploadStatusType == SyncStatusType.IN_PROGRESS }
        assertEquals(SyncStatusType.IN_PROGRESS, videos.getVideoById(video.id).blockingGet().asset.uploadStatusType)
    }

    private fun await(condition: () -> Boolean) {
        // The video store answers on its own thread.
        val end = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

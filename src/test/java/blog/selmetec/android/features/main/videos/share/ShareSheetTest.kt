package blog.selmetec.android.features.main.videos.share

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.ShareDialogBinding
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
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import blog.selmetec.data.repository.videos.VideoContentProvider
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.VideoEndpoints
import video.share.BottomSheetShareDialogFullViewState
import java.io.File
import java.util.UUID

/**
 * The share sheet in the running app, for an uploaded video of a user without an approval
 * process: "copy link" asks the server for the video's public link, stores it with the video and
 * shares it as text.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {

    private val endpoints = VideoEndpoints()
    private val server = StandInServer.start(endpoints).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun stopServer() = server.stop()

    @Test
    fun aShareLinkIsMadeAndShared() {
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        Robolectric.setupContentProvider(VideoContentProvider::class.java, "${app.packageName}.VIDEO_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "share-user", username = "ann", email = "ann@example.com")).blockingGet()
        val videos = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository
        val file = File(app.filesDir, "launch.mp4").apply { writeBytes(ByteArray(16)) }
        val video = Video(UUID.randomUUID(), null, "sync-7", "Launch", Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE,
            SyncStatusType.COMPLETED, SyncStatusType.COMPLETED, 100.0, 100.0, file.path, null, UrlType.OBJECT, null, emptyList(), null),
            1L, 2L, null, "share-user", 16L, null, null, null)
        videos.saveVideo(video).blockingGet()
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main

        val sheet = BottomSheetShareDialogFragment().apply { arguments = bundleOf("video" to video) }
        sheet.show(main.supportFragmentManager, "share")
        await { (sheet.stateHolder.state.get() as BottomSheetShareDialogFullViewState?)?.shareAllowed == true }

        DataBindingUtil.getBinding<ShareDialogBinding>(sheet.requireView())!!.contentFrame.performClick()
        await { shadowOf(main).peekNextStartedActivity() != null }

        assertEquals(endpoints.link("sync-7"), videos.getVideoById(video.id).blockingGet().shareUrl)
        val shared = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals(endpoints.link("sync-7"), shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun await(condition: () -> Boolean) {
        // The server and the video store answer on their own threads.
        val end = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

package blog.selmetec.android.features.main.videos.approval.summary

import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ApprovalSummaryBinding
import approval3.ApprovalSummaryModel
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.approval.CommentEntity
import androidx.databinding.DataBindingUtil
import app.binding.list.ItemListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApprovalEndpoints
import server.StandInServer
import java.util.UUID

/**
 * The approval summary in the running app: the component builds its presenter with the app's REST
 * requests, and the screen lists the comments of the video's approval process on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ApprovalSummaryScreenTest {

    private val server = StandInServer.start(
        ApprovalEndpoints("anna@example.com", "PENDING").comment("sync-1", "ben@example.com", "Please shorten the intro")
    ).useAsAppServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theVideosApprovalCommentsAreListed() {
        val application = RuntimeEnvironment.getApplication()
        // MainActivity binds the app's services; this screen needs none of them connected.
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(application).declareComponentUnbindable(ComponentName(application, it)) }
        val main = StartApp.start().main

        val screen = ApprovalSummaryFragment().apply {
            arguments = bundleOf("video" to video("sync-1"), "comments" to arrayOf<CommentEntity>())
        }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = DataBindingUtil.getBinding<ApprovalSummaryBinding>(screen.requireView())!!.summaryList
        // The HTTP client answers on its own thread.
        val end = System.currentTimeMillis() + 5_000
        while ((list.adapter as ItemListAdapter).itemCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val items = (list.adapter as ItemListAdapter).items.map { it as ApprovalSummaryModel }
        assertEquals(listOf("Please shorten the intro"), items.map { it.comment })
    }

    private fun video(syncId: String) = Video(
        id = UUID.randomUUID(), projectId = null, syncId = syncId, name = "Launch", creationDate = 1L,
        asset = Asset(
            UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.NONE, SyncStatusType.NONE,
            0.0, 0.0, "/videos/launch.mp4", null, UrlType.OBJECT, null, emptyList(), null
        ),
        uploadDate = 2L, shareUrl = null, userId = "u1", size = 10L, thumbnailUrl = null, user = null,
        approvalStatus = null
    )
}

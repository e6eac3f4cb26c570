package blog.selmetec.android.features.main.videos.approval.request

import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.RequestApprovalFragmentBinding
import approval2.RequestApprovalModel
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
 * Requesting approval of an uploaded video in the running app: the screen lists the predefined
 * approvers it is opened with, and sending the request starts the video's approval process on the
 * server with those approvers and the typed comment.
 */
@RunWith(RobolectricTestRunner::class)
class RequestApprovalScreenTest {

    private val approvals = ApprovalEndpoints("anna@example.com", "PENDING")
    private val server = StandInServer.start(approvals).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun stopServer() = server.stop()

    @Test
    fun anApprovalIsRequestedFromTheApprovers() {
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main
        val video = Video(UUID.randomUUID(), null, "sync-9", "Launch", Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE,
            SyncStatusType.COMPLETED, SyncStatusType.COMPLETED, 100.0, 100.0, "/videos/launch.mp4", null, UrlType.OBJECT, null,
            emptyList(), null), 1L, 2L, null, "u1", 16L, null, null, null)

        val screen = RequestApprovalFragment().apply {
            arguments = bundleOf("video" to video, "lvl1Approvers" to arrayOf("ben@example.com"), "lvl2Approvers" to arrayOf("cleo@example.com"))
        }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        await { screen.adapter.items.size == 2 }
        assertEquals(listOf("ben@example.com", "cleo@example.com"), screen.adapter.items.map { (it as RequestApprovalModel).email })

        val binding = DataBindingUtil.getBinding<RequestApprovalFragmentBinding>(screen.requireView())!!
        binding.commentInput.setText("Please review the intro")
        shadowOf(Looper.getMainLooper()).idle()
        binding.approveButton.performClick()
        await { approvals.approvers("sync-9") != null }

        assertEquals(listOf("ben@example.com", "cleo@example.com"), approvals.approvers("sync-9"))
    }

    private fun await(condition: () -> Boolean) {
        // The server answers on its own thread.
        val end = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

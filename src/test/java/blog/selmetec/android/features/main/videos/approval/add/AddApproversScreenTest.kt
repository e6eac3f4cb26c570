package blog.selmetec.android.features.main.videos.approval.add

import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.approvals.AddApproversFullViewState
import app.databinding.FragmentAddApproversBinding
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
 * Adding approvers to an uploaded video in the running app: each typed address that is added is
 * listed, and sending the request starts the video's approval process with them on the server.
 */
@RunWith(RobolectricTestRunner::class)
class AddApproversScreenTest {

    private val approvals = ApprovalEndpoints("anna@example.com", "PENDING")
    private val server = StandInServer.start(approvals).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun stopServer() = server.stop()

    @Test
    fun typedApproversAreAddedAndTheRequestSent() {
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main
        val video = Video(UUID.randomUUID(), null, "sync-11", "Launch", Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE,
            SyncStatusType.COMPLETED, SyncStatusType.COMPLETED, 100.0, 100.0, "/videos/launch.mp4", null, UrlType.OBJECT, null,
            emptyList(), null), 1L, 2L, null, "u1", 16L, null, null, null)

        val screen = AddApproversFragment().apply { arguments = bundleOf("video" to video) }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val binding = DataBindingUtil.getBinding<FragmentAddApproversBinding>(screen.requireView())!!
        // The first binding pass writes the (empty) state into the fields before anything is typed.
        binding.executePendingBindings()
        listOf("ben@example.com", "cleo@example.com").forEach { email ->
            binding.approverInput.setText(email)
            // The address is added from the screen's state, once it holds the typed text.
            await { (screen.stateHolder.state.get() as AddApproversFullViewState?)?.email == email }
            binding.iconView.performClick()
        }
        await { screen.adapter.items.size == 2 }
        assertEquals(listOf("ben@example.com", "cleo@example.com"), screen.adapter.items.map { (it as RequestApprovalModel).email })

        binding.addButton.performClick()
        await { approvals.approvers("sync-11") != null }
        assertEquals(listOf("ben@example.com", "cleo@example.com"), approvals.approvers("sync-11"))
    }

    private fun await(condition: () -> Boolean) {
        // The presenter and the server answer on their own threads.
        val end = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

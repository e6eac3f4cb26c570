package blog.selmetec.android.features.main.videos.approval.add

import androidx.databinding.DataBindingUtil
import app.approvals.AddApproversFullViewState
import app.databinding.FragmentAddApproversBinding
import app.databinding.ShareDialogBinding
import approval2.RequestApprovalModel
import blog.selmetec.android.features.main.videos.VideosTab
import blog.selmetec.android.features.main.videos.VideosTab.Companion.approvingUser
import blog.selmetec.android.features.main.videos.VideosTab.Companion.until
import blog.selmetec.android.features.main.videos.VideosTab.Companion.video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.approval.ApprovalStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ApprovalEndpoints
import server.AuthEndpoints
import server.StandInServer

/**
 * Choosing approvers from the videos tab, reached from the app's start, for a company with
 * flexible approval: the share sheet's request opens the approvers screen, each typed address that
 * is added is listed, and sending starts the video's approval process with them on the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddApproversScreenTest {

    private val approvals = ApprovalEndpoints("ann@example.com", "PENDING")
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "ann@example.com", "secret")), approvals).useAsAppServer()

    @After
    fun stop() = server.stop()

    @Test
    fun typedApproversAreAddedAndTheRequestSent() {
        val tab = VideosTab.open(video("Launch", "sync-11", upload = SyncStatusType.COMPLETED, approval = ApprovalStatus.REJECTED),
            user = approvingUser(ApprovalProcessType.FLEXIBLE))
        DataBindingUtil.getBinding<ShareDialogBinding>(tab.shareSheet("Launch").requireView())!!.cancelButton.performClick()
        until { tab.shown() is AddApproversFragment }
        val screen = tab.shown() as AddApproversFragment
        val binding = DataBindingUtil.getBinding<FragmentAddApproversBinding>(screen.requireView())!!
        // The first binding pass writes the (empty) state into the fields before anything is typed.
        binding.executePendingBindings()
        listOf("ben@example.com", "cleo@example.com").forEach { email ->
            binding.approverInput.setText(email)
            // The address is added from the screen's state, once it holds the typed text.
            until { (screen.stateHolder.state.get() as AddApproversFullViewState?)?.email == email }
            binding.iconView.performClick()
        }
        until { screen.adapter.items.size == 2 }
        assertEquals(listOf("ben@example.com", "cleo@example.com"), screen.adapter.items.map { (it as RequestApprovalModel).email })

        binding.addButton.performClick()
        until { approvals.approvers("sync-11") != null }
        assertEquals(listOf("ben@example.com", "cleo@example.com"), approvals.approvers("sync-11"))
    }
}

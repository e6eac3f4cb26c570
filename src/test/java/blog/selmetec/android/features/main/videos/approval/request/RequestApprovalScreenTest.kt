package blog.selmetec.android.features.main.videos.approval.request

import androidx.databinding.DataBindingUtil
import app.databinding.RequestApprovalFragmentBinding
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
import project.tapShown
import server.ApprovalEndpoints
import server.AuthEndpoints
import server.StandInServer

/**
 * Requesting approval from the videos tab, reached from the app's start, for a company with fixed
 * approvers: the share sheet of a video not yet submitted, or of a rejected one, offers the request,
 * the request screen lists the predefined approvers, and sending it starts the video's approval
 * process on the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestApprovalScreenTest {

    private val approvals = ApprovalEndpoints("ann@example.com", "PENDING").predefined(listOf("ben@example.com"), listOf("cleo@example.com"))
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "ann@example.com", "secret")), approvals).useAsAppServer()

    @After
    fun stop() = server.stop()

    @Test
    fun anApprovalIsRequestedFromThePredefinedApprovers() {
        val tab = VideosTab.open(video("Launch", "sync-9", upload = SyncStatusType.COMPLETED, approval = ApprovalStatus.REJECTED),
            user = approvingUser(ApprovalProcessType.FIXED))
        DataBindingUtil.getBinding<ShareDialogBinding>(tab.shareSheet("Launch").requireView())!!.cancelButton.performClick()
        until { (tab.shown() as? RequestApprovalFragment)?.adapter?.items?.size == 2 }
        val screen = tab.shown() as RequestApprovalFragment
        assertEquals(listOf("ben@example.com", "cleo@example.com"), screen.adapter.items.map { (it as RequestApprovalModel).email })

        val binding = DataBindingUtil.getBinding<RequestApprovalFragmentBinding>(screen.requireView())!!
        binding.commentInput.setText("Please review the intro")
        binding.approveButton.performClick()
        until { approvals.approvers("sync-9") != null }
        assertEquals(listOf("ben@example.com", "cleo@example.com"), approvals.approvers("sync-9"))
    }

    @Test
    fun aVideoNeverSubmittedOffersTheRequest() {
        val tab = VideosTab.open(video("Draft"), user = approvingUser(ApprovalProcessType.FIXED))
        // The sheet's "Request approval" row, shown for a video not yet submitted.
        tapShown(DataBindingUtil.getBinding<ShareDialogBinding>(tab.shareSheet("Draft").requireView())!!.cancelButton)
        until { (tab.shown() as? RequestApprovalFragment)?.adapter?.items?.size == 2 }
    }
}

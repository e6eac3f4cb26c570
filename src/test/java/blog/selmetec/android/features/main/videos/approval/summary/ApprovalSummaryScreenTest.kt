/*
 * Checks the approval summary for a video under approval. The test server holds one comment on the
 * video's approval process. Opening the summary from the share sheet lists that comment. A typed
 * comment is then sent, and the list shows both comments in order. The screen loads from the
 * server asynchronously, so each step waits with until rather than asserting right away.
 */
package blog.selmetec.android.features.main.videos.approval.summary

import androidx.databinding.DataBindingUtil
import app.binding.list.ItemListAdapter
import app.databinding.ApprovalSummaryBinding
import app.databinding.ShareDialogBinding
import approval3.ApprovalSummaryModel
import app.nav.approval.ApprovalSummaryFullViewState
import blog.selmetec.android.features.main.videos.VideosTab
import blog.selmetec.android.features.main.videos.VideosTab.Companion.approvingUser
import blog.selmetec.android.features.main.videos.VideosTab.Companion.until
import blog.selmetec.android.features.main.videos.VideosTab.Companion.video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.ApprovalProcessType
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
 * The approval summary from the videos tab, reached from the app's start: the share sheet of a
 * video under approval shows its details, which list the comments of its approval process on the
 * server; a comment typed and sent is posted and joins them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApprovalSummaryScreenTest {

    /**
     * The server holds a single comment from ben on sync-1. That makes the first list read exactly
     * one entry, which the later two-item check builds on.
     */
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "ann@example.com", "secret")),
        ApprovalEndpoints("ann@example.com", "PENDING").comment("sync-1", "ben@example.com", "Please shorten the intro")).useAsAppServer()

    /**
     * Stopping the server after each test means the next test starts a new server with its own
     * seeded state.
     */
    @After
    fun stop() = server.stop()

    /**
     * This test runs in two phases on the same screen: first it reads the existing comment, then
     * it sends a new one and checks the list shows both.
     */
    @Test
    fun theVideosApprovalCommentsAreListedAndACommentIsSent() {
        // The video is uploaded and tied to sync-1, the id the server's comment is seeded under.
        // Its user has a fixed approval process.
        val tab = VideosTab.open(video("Launch", "sync-1", upload = SyncStatusType.COMPLETED), user = approvingUser(ApprovalProcessType.FIXED))
        // On this sheet, the control bound as copyLinkButton is the one that leads to the summary.
        DataBindingUtil.getBinding<ShareDialogBinding>(tab.shareSheet("Launch").requireView())!!.copyLinkButton.performClick()
        // The fragment can be on top before its view exists. Reading the binding any earlier would
        // find no view.
        until { (tab.shown() as? ApprovalSummaryFragment)?.view != null }
        val list = DataBindingUtil.getBinding<ApprovalSummaryBinding>(tab.shown()!!.requireView())!!.summaryList
        // The comments come from the server after the screen opens, so the list starts empty. The
        // test waits for at least one row.
        until { (list.adapter as ItemListAdapter).itemCount > 0 }
        // This is a function, not a value, so each call maps the adapter's items again. That lets
        // the check after sending see the refreshed list.
        val comments = { (list.adapter as ItemListAdapter).items.map { (it as ApprovalSummaryModel).comment } }
        assertEquals(listOf("Please shorten the intro"), comments())

        // A comment typed and sent joins them.
        val binding = DataBindingUtil.getBinding<ApprovalSummaryBinding>(tab.shown()!!.requireView())!!
        // Typed text reaches the screen's state asynchronously.
        binding.textInput.setText("Approved from my side")
        // The test waits until the state holds the typed text before tapping submit, so the
        // comment sent is this text and not the earlier empty state.
        until { (tab.shown() as ApprovalSummaryFragment).stateHolder.state.get().let { it as ApprovalSummaryFullViewState? }?.text == "Approved from my side" }
        binding.submitButton.performClick()
        // Sending posts the comment and refreshes the list. Two items means the posted comment has
        // come back from the server.
        until { comments().size == 2 }
        // The new comment comes after the comment the server already held.
        assertEquals(listOf("Please shorten the intro", "Approved from my side"), comments())
    }
}

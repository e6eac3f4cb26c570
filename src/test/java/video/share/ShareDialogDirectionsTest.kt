package video.share

import app.approval.state.RequestApprovalFragmentArgs
import app.approvals.AddApproversFragmentArgs
import app.nav.approval.ApprovalSummaryFragmentArgs
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.approval.CommentEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * From the share dialog an approval is requested with its approvers, approvers are added, and the
 * summary is shown: each action's arguments are what the screen it opens reads back.
 */
@RunWith(RobolectricTestRunner::class)
class ShareDialogDirectionsTest {

    private val video = Video(
        id = UUID.randomUUID(), projectId = null, syncId = "sync-1", name = "Launch", creationDate = 1L,
        asset = Asset(
            UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.NONE, SyncStatusType.NONE,
            0.0, 0.0, "/videos/launch.mp4", null, UrlType.OBJECT, null, emptyList(), null
        ),
        uploadDate = 2L, shareUrl = null, userId = "u1", size = 10L, thumbnailUrl = null, user = null,
        approvalStatus = ApprovalStatus.values().first()
    )

    @Test
    fun requestApprovalCarriesBothApproverLevels() {
        val action = ShareDialogDirections.toRequestApproval(video, arrayOf("a@x.io"), arrayOf("b@x.io", "c@x.io"))
        val args = RequestApprovalFragmentArgs.fromBundle(action.arguments)
        assertEquals(video, args.video)
        assertArrayEquals(arrayOf("a@x.io"), args.lvl1Approvers)
        assertArrayEquals(arrayOf("b@x.io", "c@x.io"), args.lvl2Approvers)
    }

    @Test
    fun addApproversAndSummaryReadTheirArguments() {
        assertEquals(video, AddApproversFragmentArgs.fromBundle(ShareDialogDirections.toAddApprovers(video).arguments).video)

        val comment = CommentEntity("1", "a@x.io", null, "Looks good", null)
        val summary = ApprovalSummaryFragmentArgs.fromBundle(
            ShareDialogDirections.toApprovalSummary(arrayOf(comment), video).arguments
        )
        assertEquals(video, summary.video)
        assertEquals("Looks good", summary.comments.single().text)
    }
}

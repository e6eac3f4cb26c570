/*
 * Runs the video upload and download chains through the VideosTab helper, whose companion supplies
 * the app, the video repository, a video builder and the until wait. Each test opens the tab on a
 * single video, taps its card and then an option by string id, and waits for the stored video to
 * reach a status. VideoTransferEndpoints keeps the bytes sent or served so they can be compared.
 * The server's request log is counted to check how many parts went out or how many fetches were
 * made. Tests that pause, resume or cancel set VideosTab.holdWork.
 */
package blog.selmetec.android.data.workers.video

import androidx.databinding.DataBindingUtil
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.RequestApprovalFragmentBinding
import app.databinding.ShareDialogBinding
import app.injection.StringResourceIds
import app.uploads.UploadRequestRepositoryImpl
import app.video.list.VideoModel
import app.work.VideoDownloadRequest
import app.work.VideoUploadRequest
import app.work.WorkType
import blog.selmetec.android.features.main.videos.VideosTab
import blog.selmetec.android.features.main.videos.VideosTab.Companion.app
import blog.selmetec.android.features.main.videos.VideosTab.Companion.approvingUser
import blog.selmetec.android.features.main.videos.VideosTab.Companion.until
import blog.selmetec.android.features.main.videos.VideosTab.Companion.video
import blog.selmetec.android.features.main.videos.VideosTab.Companion.videos
import blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.approval.ApprovalStatus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ApprovalEndpoints
import server.AuthEndpoints
import server.StandInServer
import server.VideoTransferEndpoints
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.TimeZone

/**
 * The video upload and download chains, started from a video's options in the videos tab (reached
 * from the app's start) and run by the app's WorkManager configuration against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoChainsTest {

    private val transfers = VideoTransferEndpoints()
    /**
     * The approver list given here is what the approval test expects the server to have received.
     */
    private val approvals = ApprovalEndpoints("ann@example.com", "PENDING").predefined(listOf("boss@example.com"), emptyList())
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "ann@example.com", "secret")), transfers, approvals)
        .useAsAppServer()
    /**
     * 12 MiB of random bytes from the fixed seed 3. The first test expects this file to go out as
     * three PUT requests.
     */
    private val bytes = ByteArray(12 * 1024 * 1024).also { Random(3).nextBytes(it) }

    @After
    fun stop() = server.stop()

    /**
     * single() fails unless exactly one video is stored.
     */
    private fun stored() = videos.getVideos2().blockingGet().single()

    @Test
    fun aVideoIsUploadedInPartsFromItsOptions() {
        val tab = VideosTab.open(video("Spring").also { it.asset.localFile.writeBytes(bytes) })
        tab.tapCard("Spring")
        tab.tap(StringResourceIds.STATIC_SYNC_TO_CLOUD)
        until { stored().asset.uploadStatusType == SyncStatusType.COMPLETED }

        assertArrayEquals(bytes, transfers.video(stored().syncId!!))
        assertEquals(3, server.requests().count { it.startsWith("PUT") })
    }

    @Test
    fun anUploadIsPausedResumedAndCancelledFromItsOptions() {
        val spring = video("Spring")
        val tab = VideosTab.open(spring)
        VideosTab.holdWork = true
        // True while any step of this video's upload chain has not finished.
        val uploading = { WorkManager.getInstance(app).getWorkInfosByTag(VideoUploadRequest(WorkType.WORK, spring.id).buildTagKey()).get().any { !it.state.isFinished } }
        tab.tapCard("Spring")
        tab.tap(StringResourceIds.STATIC_SYNC_TO_CLOUD)
        // Before each tap, uploading() must be true for pause and cancel and false for resume. The
        // card's status must stay IN_PROGRESS throughout, so a pause is expected to stop the chain
        // without leaving that status.
        for (choice in listOf(StringResourceIds.STATIC_PAUSE_UPLOAD, StringResourceIds.STATIC_RESUME_UPLOAD, StringResourceIds.STATIC_CANCEL_UPLOAD)) {
            // The card shows the upload going on (paused before a resume).
            until { uploading() == (choice != StringResourceIds.STATIC_RESUME_UPLOAD) &&
                (tab.list.adapter.items.single() as VideoModel).video.asset.uploadStatusType == SyncStatusType.IN_PROGRESS }
            tab.tapCard("Spring")
            tab.tap(choice)
        }
        // After the cancel, the stored video is expected back at NONE and without a sync id.
        until { stored().asset.uploadStatusType == SyncStatusType.NONE }
        assertEquals(null, stored().syncId)
    }

    /** An upload paused after its first part and resumed when that part's link has under 15 minutes left. */
    @Test
    fun aResumedUploadDoesNotSendAgainAPartSentWhoseLinkNearsExpiry() {
        val spring = video("Spring").also { it.asset.localFile.writeBytes(bytes) }
        val tab = VideosTab.open(spring)
        VideosTab.holdWork = true
        val chain = { WorkManager.getInstance(app).getWorkInfosByTag(VideoUploadRequest(WorkType.WORK, spring.id).buildTagKey()).get() }
        val part = { info: WorkInfo -> info.tags.any { it.endsWith("UploadVideoChunkWorker") } }
        tab.tapCard("Spring")
        tab.tap(StringResourceIds.STATIC_SYNC_TO_CLOUD)
        // The network is there until the first part is sent; the second part then waits for it.
        until { chain().let { work -> work.filter { it.state == WorkInfo.State.ENQUEUED && (!part(it) || work.none { w -> part(w) && w.state.isFinished }) }
            .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
            // Each round releases every enqueued step that is not a part. Part steps are released
            // only until some part step has finished, so later parts stay enqueued. The wait ends
            // once a part step has succeeded.
            work.any { part(it) && it.state == WorkInfo.State.SUCCEEDED } } }
        // the card's video carries the upload's sync id, under which the resume goes on
        until { (tab.list.adapter.items.single() as VideoModel).video.syncId != null }
        tab.tapCard("Spring")
        tab.tap(StringResourceIds.STATIC_PAUSE_UPLOAD)
        // Waits until the paused chain has no step left running or enqueued.
        until { chain().none { !it.state.isFinished } }

        // 55 minutes later, part 1's link (signed for an hour) has 5 minutes left.
        val uploads = UploadRequestRepositoryImpl(MainAppDatabase.getInstance(app).uploadRequestDao())
        val first = uploads.getUploadRequest(spring.asset.id, 1).blockingGet()
        // Formats the time 55 minutes before now in the compact UTC form used by the X-Amz-Date
        // parameter.
        val signed = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(Date().time - 55 * 60_000))
        // The saved request for part 1 keeps its URL except for the date parameter, which now
        // carries the earlier time.
        uploads.save(first.copy(url = first.url.replace(Regex("X-Amz-Date=[^&]*"), "X-Amz-Date=$signed"))).blockingGet()
        VideosTab.holdWork = false
        tab.tapCard("Spring")
        tab.tap(StringResourceIds.STATIC_RESUME_UPLOAD)
        until { stored().asset.uploadStatusType == SyncStatusType.COMPLETED }

        assertArrayEquals(bytes, transfers.video(stored().syncId!!))
        // Part 1 must have been sent exactly once, before the pause and not again on resume, and
        // the assembled video must still equal the original bytes.
        assertEquals(1, server.requests().count { it.startsWith("PUT") && it.contains("/part/1?") })
    }

    @Test
    fun aVideoInTheCloudIsDownloadedFromItsOptions() {
        // The server holds the bytes under the sync id "sync-3", which the video built next refers
        // to.
        transfers.stored("sync-3", bytes)
        val tab = VideosTab.open(video("Spring", "sync-3", SyncStatusType.NONE, SyncStatusType.COMPLETED))
        tab.tapCard("Spring")
        tab.tap(StringResourceIds.STATIC_DOWNLOAD_VIDEO)
        until { stored().asset.downloadStatusType == SyncStatusType.COMPLETED }
        assertArrayEquals(bytes, stored().asset.localFile.readBytes())
    }

    @Test
    fun downloadOfAVideoTheServerDoesNotHoldFailsWithoutRetrying() {
        val gone = video("Gone", "gone", SyncStatusType.NONE, SyncStatusType.COMPLETED)
        val tab = VideosTab.open(gone)
        tab.tapCard("Gone")
        tab.tap(StringResourceIds.STATIC_DOWNLOAD_VIDEO)
        // Returns the download chain's chunk step, or null while it is not enqueued. The wait's
        // safe calls then read null as not finished.
        val chunk = {
            WorkManager.getInstance(app).getWorkInfosByTag(VideoDownloadRequest(WorkType.WORK, gone.id).buildTagKey()).get()
                .singleOrNull { it.tags.any { t -> t.endsWith("DownloadVideoChunkWorker") } }
        }
        until { chunk()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.FAILED, chunk()!!.state)
        // A single GET on the download path shows the failed chunk step was not retried.
        assertEquals(1, server.requests().count { it.startsWith("GET /api/2.0/video/download/gone") })
    }

    /** Approval asked for a video not yet uploaded: the request is kept, the video uploaded, then the process started. */
    @Test
    fun approvalRequestedBeforeTheUploadStartsWhenTheUploadCompletes() {
        // The video starts with a REJECTED approval and is opened for a user from approvingUser
        // with the FIXED process type.
        val tab = VideosTab.open(video("Spring", approval = ApprovalStatus.REJECTED).also { it.asset.localFile.writeBytes(bytes) },
            user = approvingUser(ApprovalProcessType.FIXED))
        // A tap on the share sheet's cancel button, after which the request-approval screen is
        // expected with one item.
        DataBindingUtil.getBinding<ShareDialogBinding>(tab.shareSheet("Spring").requireView())!!.cancelButton.performClick()
        until { (tab.shown() as? RequestApprovalFragment)?.adapter?.items?.size == 1 }
        DataBindingUtil.getBinding<RequestApprovalFragmentBinding>(tab.shown()!!.requireView())!!.approveButton.performClick()

        // approvers gives null until the server holds a process for that sync id. The wait
        // therefore ends only after the upload has given the video a sync id and the approval has
        // been started under it.
        until { stored().syncId?.let { approvals.approvers(it) } != null }
        assertEquals(listOf("boss@example.com"), approvals.approvers(stored().syncId!!))
    }
}

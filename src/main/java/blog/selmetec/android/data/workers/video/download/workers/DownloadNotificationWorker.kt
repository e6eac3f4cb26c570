package blog.selmetec.android.data.workers.video.download.workers

import android.content.Context
import androidx.lifecycle.l_2
import androidx.work.WorkerParameters
import app.export2.ExportEventHandler
import app.state.ProgressTracker
import app.video.storage.VideoRepository
import work.WorkerId
import blog.selmetec.android.data.workers.BaseNotificationWorker
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Single
import q3.d_2
import q3.g_2
import q3.p_2
import q3.y_2
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Reflects a finished or failed download of one video in its stored sync state, the progress
 * stream and the user-facing notification.
 */
class DownloadNotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseNotificationWorker<Video>(context, params) {

    override fun getUserSingle(): Single<Video> {
        val videoId = UUID.fromString(f().k("videoId"))
        return videosRepository.getVideoById(videoId)
    }

    override fun createForegroundInfo(): g_2 {
        val video = getUserSingle().c()
        // The id comes from the video id's hash, so calls for the same video reuse one id.
        return g_2(video.id.hashCode(), notification.buildVideoNotification(true, video))
    }

    override fun getWorkInfoLiveData(): l_2 {
        // The "tag" input is required; a missing value throws here.
        return y_2.f(context)
            .h(f().k("tag")!!)
    }

    override fun showNotification(data: Video) {
        try {
            // The video is saved before it is emitted, so subscribers never see a state that is
            // not stored.
            val updated = data.copy(asset = data.asset.copy(syncStatus = SyncStatusType.NONE))
            videosRepository.saveVideo(updated).c()
            progress.updates.onNext(updated)
            // Passes the video as received, not the updated copy.
            notification.onVideoRendered(true, data)
        } catch (e: Throwable) {
            // Failures are logged and swallowed, so a save error never escapes this method.
            aj.a_2.c(e)
        }
    }

    override fun hideNotification(data: Video) {
        try {
            // Resetting progress to 0.0 keeps a stale percentage from showing beside the error
            // state.
            val updated = data.copy(
                asset = data.asset.copy(
                    syncStatus = SyncStatusType.ERROR,
                    progress = 0.0
                )
            )
            videosRepository.saveVideo(updated).c()
            progress.updates.onNext(updated)
            notification.onVideoQueued(true, data)
        } catch (e: Throwable) {
            aj.a_2.c(e)
        }
    }

    companion object {
        fun createRequest(
            video: Video,
            workerId: WorkerId,
            notificationWorkerId: WorkerId
        ): p_2 {
            // "tag" holds the tag of the worker this one follows, so getWorkInfoLiveData observes
            // that worker rather than this one.
            return p_2.a_2(DownloadNotificationWorker::class.java)
                .j(d_2.a_2().a())
                .l(
                    androidx.work.b_2.a_2()
                        .f("videoId", video.id.toString())
                        .f("tag", workerId.buildTagKey())
                        .a()
                )
                .a(notificationWorkerId.buildTagKey())
                .i(q3.a_2.LINEAR, 10L, TimeUnit.SECONDS)
                .b()
        }
    }
}

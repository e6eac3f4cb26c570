/*
 * Runs the notification side of a video download. The worker loads one video by the id in its
 * input data and shows it as a foreground notification. It also watches the WorkInfo of every job
 * carrying a second tag taken from that input. Its two status callbacks write a new download
 * status through the repository, push the updated video to the progress tracker's stream, then
 * tell the event handler. createRequest writes both input keys the other methods read: a missing
 * videoId makes UUID.fromString throw, and a missing tag fails the !! in getWorkInfoLiveData.
 */
package blog.selmetec.android.data.workers.video.download.workers

import androidx.work.BackoffPolicy
import androidx.work.Data

import timber.log.Timber

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import app.export2.ExportEventHandler
import app.state.ProgressTracker
import app.video.storage.VideoRepository
import app.work.WorkRequest
import blog.selmetec.android.data.workers.BaseNotificationWorker
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Single
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit

class DownloadNotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseNotificationWorker<Video>(context, params) {

    override fun getUserSingle(): Single<Video> {
        // Parsing happens before the Single is built, so a missing or malformed id throws straight
        // to the caller rather than arriving as an error in the Single.
        val videoId = UUID.fromString(inputData.getString("videoId"))
        return videosRepository.getVideoById(videoId)
    }

    override fun createForegroundInfo(): ForegroundInfo {
        // This blocks the calling thread until the video loads. The notification id is the UUID's
        // hashCode, so repeated calls for one video reuse one notification id.
        val video = getUserSingle().blockingGet()
        return ForegroundInfo(video.id.hashCode(), notification.buildVideoNotification(true, video))
    }

    override fun getWorkInfoLiveData(): LiveData<MutableList<WorkInfo>> {
        // The tag read here is the download worker's tag key, which createRequest stores in the
        // input data. It is not the tag this request itself carries.
        return WorkManager.getInstance(context)
            .getWorkInfosByTagLiveData(inputData.getString("tag")!!)
    }

    override fun showNotification(data: Video) {
        try {
            // Only the download status changes, to NONE, and the stored progress is kept. The
            // handler still receives the unmodified data, not updated.
            val updated = data.copy(asset = data.asset.copy(downloadStatusType = SyncStatusType.NONE))
            videosRepository.updateVideo(updated).blockingGet()
            progress.videoUpdates().onNext(updated)
            notification.onVideoRendered(true, data)
        } catch (e: Throwable) {
            // A failure in any step, including the blocking repository update, is logged and
            // swallowed. The steps after the failing one are then skipped.
            Timber.e(e)
        }
    }

    override fun hideNotification(data: Video) {
        try {
            // Unlike showNotification, this sets ERROR, resets progress to 0.0 and reports
            // onVideoQueued.
            val updated = data.copy(
                asset = data.asset.copy(
                    downloadStatusType = SyncStatusType.ERROR,
                    downloadProgress = 0.0
                )
            )
            videosRepository.updateVideo(updated).blockingGet()
            progress.videoUpdates().onNext(updated)
            notification.onVideoQueued(true, data)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    companion object {
        fun createRequest(
            video: Video,
            workerId: WorkRequest,
            notificationWorkerId: WorkRequest
        ): OneTimeWorkRequest {
            // The empty Constraints put no network or other requirement on this request.
            return OneTimeWorkRequest.Builder(DownloadNotificationWorker::class.java)
                .setConstraints(Constraints.Builder().build())
                .setInputData(
                    Data.Builder()
                        .putString("videoId", video.id.toString())
                        .putString("tag", workerId.buildTagKey())
                        .build()
                )
                .addTag(notificationWorkerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .build()
        }
    }
}

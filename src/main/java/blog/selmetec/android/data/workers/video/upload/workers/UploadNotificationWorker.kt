/*
 * Reports the outcome of a video upload through notifications and progress updates, as a
 * WorkManager job built on BaseNotificationWorker<Video>. Each step reloads the video from
 * VideoRepository using the "videoId" input. getWorkInfoLiveData watches the work carrying the
 * "tag" input, which createRequest fills from workerId. Both outcome handlers save the changed
 * video to the repository before pushing it to progress.videoUpdates(), and they log any error
 * instead of letting it escape.
 */
package blog.selmetec.android.data.workers.video.upload.workers

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseNotificationWorker
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.Logger
import app.export2.ExportEventHandler
import app.state.ProgressTracker
import app.work.WorkRequest
import app.video.storage.VideoRepository
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class UploadNotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseNotificationWorker<Video>(context, params) {

    override fun getUserSingle(): Single<Video> {
        // Throws if "videoId" is missing or is not a UUID; createRequest always sets it from
        // video.id.
        val videoId = UUID.fromString(inputData.getString("videoId"))
       return videosRepository.getVideoById(videoId)
    }

    override fun createForegroundInfo(): ForegroundInfo {
        // blockingGet waits for the repository lookup on the calling thread. Using the hashCode of
        // the video id as the notification id gives one notification per video.
        val video = getUserSingle().blockingGet()
        return ForegroundInfo(video.id.hashCode(), notification.buildVideoNotification(false, video))
    }

    override fun getWorkInfoLiveData() =
        WorkManager.getInstance(context).getWorkInfosByTagLiveData(inputData.getString("tag")!!
        )

    override fun showNotification(data: Video) {
        try {
            // A null syncId is handled as a cancelled upload: the asset's upload status is reset
            // to NONE, and the saved copy is published.
            if (data.syncId == null) {
                notification.onVideoCancelled(false, data)
                progress.videoUpdates().onNext(
                    getUserSingle().flatMap {
                        val video = it.copy(
                            asset = it.asset.copy(
                                uploadStatusType = SyncStatusType.NONE
                            )
                        )
                        videosRepository.updateVideo(video).map { video }
                    }.blockingGet()
                )
            } else {
                notification.onVideoRendered(false, data)
                // Publishes the freshly reloaded video without changing its status.
                progress.videoUpdates().onNext(getUserSingle().blockingGet())
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    override fun hideNotification(data: Video) {
        try {
            // Marks the asset's upload status as ERROR and saves it, and only then emits the saved
            // copy and calls onVideoQueued. If the lookup or the save throws, onVideoQueued is
            // skipped.
            progress.videoUpdates().onNext(getUserSingle().flatMap {
                val video = it.copy(
                    asset = it.asset.copy(
                        uploadStatusType = SyncStatusType.ERROR
                    )
                )
                videosRepository.updateVideo(video)
                    .map { video }
            }
                .blockingGet())
            notification.onVideoQueued(false, data)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    companion object {
        fun createRequest(
            video: Video,
            workerId: WorkRequest,
            notificationWorkerId: WorkRequest
        ): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString("videoId", video.id.toString())
                .putString("tag", workerId.buildTagKey()).build()
            // Has no constraints and a linear 10 second backoff. Its own tag, from
            // notificationWorkerId, is separate from the "tag" input, which names the watched
            // work.
            return OneTimeWorkRequest.Builder(UploadNotificationWorker::class.java)
                .setConstraints(Constraints.Builder().build())
                .setInputData(data)
                .addTag(notificationWorkerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }
}

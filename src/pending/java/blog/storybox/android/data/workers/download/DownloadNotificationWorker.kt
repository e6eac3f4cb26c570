/*
 * Supplies the video-specific hooks for BaseNotificationWorker. It loads the Video whose id is in
 * the "videoId" input, runs the download through ProjectRepository and reports the result to the
 * Notifier. It also drives the download notifications through NotificationDataSource.
 */
package blog.storybox.android.data.workers.download

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.ForegroundInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.Notifier
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseNotificationWorker
import blog.storybox.android.domain.entities.Video
import blog.storybox.android.repository.project.ProjectRepository
import io.reactivex.Single

class DownloadNotificationWorker(
        private val context: Context,
        parameters: WorkerParameters,
        private val databaseDataSource: ProjectDao,
        private val videoRepository: Notifier,
        private val videoDownloader: ProjectRepository,
        private val notificationHelper: NotificationDataSource
) : BaseNotificationWorker<Video>(context, parameters) {

    override fun fetchVideo(): Single<Video>? {
        // If "videoId" is missing, 0 is used, so the lookup asks for the row with id 0.
        return databaseDataSource.getVideo(inputData.getLong("videoId", 0))
    }

    override fun createForegroundInfo(): ForegroundInfo {
        // The notification id is fixed at 2, so every run of this worker uses the same
        // notification id.
        return ForegroundInfo(2,
                notificationHelper.buildDownloadNotification(inputData.getLong("videoId", 0)))
    }

    override fun getWorkInfoLiveData(): LiveData<List<WorkInfo>>? {
        // `!!` throws NullPointerException when the work was enqueued without a "tag" string.
        return WorkManager.getInstance(context).h(inputData.getString("tag")!!)
    }

    /**
     * blockingGet holds the worker thread until the download finishes, then passes the video it
     * returned to notifyVideoUpdated. Any throwable, including a download error, is caught and
     * given to k.a.a.c instead of reaching the caller.
     */
    override fun downloadVideo(video: Video) {
        try {
            notificationHelper.showDownloadStarted(true, video)
            videoRepository.notifyVideoUpdated(videoDownloader.downloadVideo(video).blockingGet())
        } catch (e: Throwable) {
            k.a.a.c(e)
        }
    }

    override fun onDownloadFailed(video: Video) {
        try {
            // The Notifier receives a new Throwable with no message or cause. If notifyError
            // throws, the failure notification is skipped.
            videoRepository.notifyError(Throwable())
            notificationHelper.showDownloadFailed(true, video)
        } catch (e: Throwable) {
            k.a.a.c(e)
        }
    }
}

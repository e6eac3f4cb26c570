/*
 * Gives BaseNotificationWorker a video plus the sync and upload hooks it calls, and each hook
 * reports through notifications. The video is loaded from the database by the 'videoId' input.
 * Work progress is watched through the work infos tagged with the 'tag' input. The sync and upload
 * hooks block on their Singles and log any throwable instead of rethrowing it.
 */
package blog.storybox.android.data.workers.upload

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
import blog.storybox.android.remote.api.ProjectRepository
import io.reactivex.Single
import io.reactivex.functions.Function

public class UploadNotificationWorker constructor(
    private val context: Context,
    params: WorkerParameters,
    private val databaseDataSource: ProjectDao,
    private val notifier: Notifier,
    private val restDataSource: ProjectRepository,
    private val videoRepository: NotificationDataSource
) : BaseNotificationWorker<Video>(
    context, params
) {

    override fun getWorkInfos(): LiveData<List<WorkInfo>> {
        // The !! throws when no 'tag' input was given.
        return WorkManager.getInstance(context).getWorkInfosByTagLiveData(inputData.getString("tag")!!)
    }

    override fun syncVideo(v: Video) {
        try {
            // Without a sync id, the video is sent through uploadVideo. With one, the stored video
            // is reloaded and passed to the notifier again.
            if (v.syncId == null) {
                videoRepository.showSyncStarted(false, v)
                notifier.notifyVideo(restDataSource.uploadVideo(v).blockingGet())
            } else {
                videoRepository.showSyncUpdate(v)
                notifier.notifyVideo(loadVideo().blockingGet())
            }
        } catch (throwable: Throwable) {
            k.a.a.c(throwable)
        }
    }


    /**
     * The video is reloaded from the database before the upload, so the parameter is used only for
     * the upload-finished notification.
     */
    override fun uploadVideo(video: Video) {
        try {
            notifier.notifyVideo(
                loadVideo().flatMap(object : Function<Video, Single<Video>> {
                    override fun apply(video: Video): Single<Video> {
                        return restDataSource.uploadVideo(video)
                    }
                }
                ).blockingGet()
            )
            notifier.notifyError(Throwable())
            videoRepository.showUploadFinished(false, video)
        } catch (throwable: Throwable) {
            k.a.a.c(throwable)
        }
    }

    override fun loadVideo(): Single<Video> {
        return databaseDataSource.getVideo(inputData.getLong("videoId", 0L))
    }

    override fun getForegroundInfo(): ForegroundInfo {
        // The progress notification is built for the same 'videoId' input, which falls back to 0
        // when the key is absent.
        return ForegroundInfo(2, videoRepository.createProgressNotification(inputData.getLong("videoId", 0L)))
    }
}

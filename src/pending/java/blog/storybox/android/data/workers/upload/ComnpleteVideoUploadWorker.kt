/*
 * Each step starts only after the previous database call succeeds: the video is loaded, saved with
 * LocalSynchronized status, announced to the Notifier and the notification, and only then are its
 * chunk rows removed. Any error at any step is turned into Result.failure rather than propagated.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.WorkerParameters
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.Notifier
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.domain.entities.Video
import io.reactivex.Single

/**
 * Marks an uploaded video as locally synchronized, updates its upload state and notification
 * and deletes its stored upload chunks
 */
class ComnpleteVideoUploadWorker(
        context: Context,
        parameters: WorkerParameters,
        private val databaseDataSource: ProjectDao,
        private val notificationDataSource: NotificationDataSource,
        private val uploadStateStore: Notifier
): BaseWorker(context, parameters) {
    override fun doWork(): Single<Result> {

        // A missing "videoId" reads as 0L, and the same value keys both the video lookup and the
        // chunk deletion below.
        val videoId = inputData.getLong("videoId", 0L)

        return databaseDataSource.getVideo(videoId)
                .flatMap { video ->
                    video.synchronizationStatus = Video.CloudSynchronization.LocalSynchronized
                    databaseDataSource.updateVideo(video)
                            .doOnSuccess {
                                uploadStateStore.updateState(video)
                                // This runs before the chunks are deleted, so if the deletion
                                // fails the notification already shows the finished state while
                                // the work reports failure. The label falls back to fileName when
                                // name is null.
                                notificationDataSource.updateNotification(false, video.id, video.name ?: video.fileName)
                            }
                            .flatMap { _ ->
                                databaseDataSource.deleteChunks(videoId)
                            }
                }
                .map {
                    return@map Result.success()
                }
                .onErrorReturn {
                    return@onErrorReturn Result.failure()
                }
    }
}

/*
 * Finishes a video download by loading the stored video for the worker's input id, marking it
 * remotely synchronized, recording the duration measured from its local file and saving it. Only
 * after the save succeeds are listeners notified and a finished notification shown. The save's
 * emitted count always maps to success, and any error in the lookup, duration read, save or
 * notification becomes failure through onErrorReturn, so this worker never returns retry.
 */
package blog.storybox.android.data.workers.download

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.Notifier
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.domain.entities.Video
import blog.storybox.android.media.MediaUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File

class FinishVideoDownloadWorker(
        context: Context,
        parameters: WorkerParameters,
        private val databaseDataSource: ProjectDao,
        private val notificationHelper: NotificationDataSource,
        private val videoRepository: Notifier
) : BaseWorker(context, parameters) {

    override fun createWork(): Single<ListenableWorker.Result> {
        // A missing "videoId" reads as 0.
        val videoId = inputData.getLong("videoId", 0)

        // Marks the video as remotely synchronized and stores the duration read from the
        // downloaded file at localPath.
        return databaseDataSource.getVideo(videoId)
                .flatMap { video ->
                    video.synchronizationStatus = Video.CloudSynchronization.RemoteSynchronized
                    // If reading the duration throws, updateVideo is never reached, so the status
                    // set above stays unsaved and the work ends in failure.
                    video.durationMillis = MediaUtils.getDurationMillis(File(video.localPath))
                    databaseDataSource.updateVideo(video)
                            .doOnSuccess {
                                // Runs only after updateVideo emits, so listeners and the
                                // notification get the video with its new status and duration
                                // already stored.
                                videoRepository.notifyVideoUpdated(video)
                                // Falls back to fileName when the video has no name.
                                notificationHelper.showDownloadFinished(true, video.id,
                                        video.name ?: video.fileName)
                            }
                }
                .map(SuccessResultMapper)
                .onErrorReturn(FailureResultMapper)
    }

    /**
     * The Int emitted by updateVideo is ignored. Any value, including 0, counts as success.
     */
    private object SuccessResultMapper : Function<Int, ListenableWorker.Result> {
        override fun apply(integer: Int): ListenableWorker.Result {
            return toSuccess(integer!!)
        }

        private fun toSuccess(deletedRows: Int): ListenableWorker.Result {
            return ListenableWorker.Result.success()
        }

    }

    private object FailureResultMapper : Function<Throwable, ListenableWorker.Result> {
        override fun apply(throwable: Throwable): ListenableWorker.Result {
            return toFailure(throwable!!)
        }

        /**
         * The throwable is not inspected, so every error type gives the same failure result.
         */
        private fun toFailure(throwable: Throwable): ListenableWorker.Result {
            return ListenableWorker.Result.failure()
        }

    }
}

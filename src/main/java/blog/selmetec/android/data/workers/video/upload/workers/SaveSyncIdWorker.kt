/*
 * Stores a sync id on a locally saved video and passes it on to the next step. createRequest puts
 * only the video id into the input, so `syncId` and `preSignedUrls` must reach this worker another
 * way, such as the output of an earlier request in a WorkManager chain. createWork loads the
 * video, saves a copy carrying the new sync id, and then outputs `syncId` and `preSignedUrls`
 * unchanged.
 */
package blog.selmetec.android.data.workers.video.upload.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.video.storage.VideoRepository
import app.work.WorkRequest

class SaveSyncIdWorker(
    context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository
) : BaseWorker(context, params) {

    companion object {

        /**
         * The request has no constraints, so it can run with no network. It carries the caller's
         * tag and retries with a linear 10-second backoff.
         */
        fun createRequest(
            video: Video,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString("videoId", video.id.toString())
                .build()

            return OneTimeWorkRequest.Builder(SaveSyncIdWorker::class.java)
                .setConstraints(Constraints.Builder().build())
                .setInputData(data)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        // Without a sync id there is nothing to save, so the worker fails before it touches the
        // repository.
        val syncId = inputData.getString("syncId") ?: return Single.just(ListenableWorker.Result.failure())
        val videoId = UUID.fromString(inputData.getString("videoId"))
        // A missing array becomes empty, so the success output always holds the `preSignedUrls`
        // key.
        val preSignedUrls = inputData.getStringArray("preSignedUrls") ?: arrayOf()

        // The value returned by `updateVideo` is ignored. Only completion matters, and any error
        // in the load or the update ends in failure, never a retry.
        return videosRepository.getVideoById(videoId)
            .flatMap { video -> videosRepository.updateVideo(video.copy(syncId = syncId)) }
            .map {
                // Both values are forwarded so the next worker in the chain can read them as
                // input.
                ListenableWorker.Result.success(
                    Data.Builder()
                        .putString("syncId", syncId)
                        .putStringArray("preSignedUrls", preSignedUrls)
                        .build()
                )
            }
            .onErrorReturn { throwable ->
                when (throwable) {
                    // No recoverable error
                    else -> ListenableWorker.Result.failure()
                }
            }
    }
}

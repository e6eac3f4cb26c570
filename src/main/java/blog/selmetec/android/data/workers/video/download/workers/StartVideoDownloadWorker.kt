/*
 * Prepares a video for download as a background job. It loads the video named by the "videoId"
 * input, deletes any local file already at the asset's path and tells the export handler the video
 * was toggled on. FACTORY builds the request with a caller-chosen network type and linear
 * 10-second backoff. Runs past the attempt limit fail at once, without touching the repository.
 */
package blog.selmetec.android.data.workers.video.download.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.video.Video
import files.FileUtils
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.Logger
import app.export2.ExportEventHandler
import app.work.WorkRequest
import app.video.storage.VideoRepository

class StartVideoDownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val notification: ExportEventHandler,
    private val videosRepository: VideoRepository
) : BaseWorker(context, params) {

    companion object FACTORY {
        fun create(video: Video, networkType: NetworkType, workerId: WorkRequest): OneTimeWorkRequest {
            val inputData: Data = Data.Builder()
                .putString("videoId", video.id.toString())
                .build()
            val workRequest = OneTimeWorkRequest.Builder(StartVideoDownloadWorker::class.java)
            workRequest.setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
            workRequest.setInputData(inputData)
            workRequest.addTag(workerId.buildTagKey())
            workRequest.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            return workRequest.build()
        }
    }

    override fun createWork(): Single<Result> {
        val videoId = UUID.fromString(inputData.getString("videoId"))
        // Give up after more than three attempts
        if (runAttemptCount > 3) {
            // runAttemptCount starts at 0, so counts 0 to 3 (four runs) go ahead, and the fifth
            // run, with count 4, ends here.
            return Single.just(Result.failure())
        }
        // Starting from Single.just(Unit) defers the repository lookup until the Single is
        // subscribed.
        return Single.just(Unit)
            .flatMap { videosRepository.getVideoById(videoId) }
            .map {
                // Remove a leftover local file before the download starts
                if (it.asset.localFile.exists()) {
                    FileUtils.delete(it.asset.localFile)
                }
                // The handler's return value is dropped by the next map; errors are logged by
                // doOnError and still passed downstream.
                notification.onVideoToggled(true, it)
            }
            .map { Result.success() }
            .doOnError { Logger.logError(it) }
    }
}

/*
 * Finishes a video download as a background job. It loads the video named by the "videoId" input
 * and stores the value from getFileDuration as the asset's metadata duration. It then marks the
 * download status COMPLETED and saves the video. Only after the save succeeds does it push the
 * video to the progress stream, signal the export handler and flush the event logger. Any error in
 * that chain becomes Result.failure() instead of a retry. FACTORY builds the matching request with
 * no constraints, tagged from the caller's WorkRequest.
 */
package blog.selmetec.android.data.workers.video.download.workers

import analytics.EventLogger
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.AssetMetadata
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.media.MediaUtils2.getFileDuration
import app.export2.ExportEventHandler
import app.work.WorkRequest
import app.state.ProgressTracker
import app.video.storage.VideoRepository

class FinishVideoDownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler,
    private val eventLogger: EventLogger
) : BaseWorker(context, params) {

    companion object FACTORY {
        /**
         * The only input is the video id as a string, which createWork parses back into a UUID;
         * the tag from workerId.buildTagKey() groups this request with related work so it can be
         * looked up or cancelled by tag.
         */
        fun create(video: Video, workerId: WorkRequest): OneTimeWorkRequest {
            val workRequest = OneTimeWorkRequest.Builder(FinishVideoDownloadWorker::class.java)
            workRequest.setConstraints(Constraints.Builder().build())
            val inputData: Data = Data.Builder()
                .putString("videoId", video.id.toString())
                .build()
            workRequest.setInputData(inputData)
            workRequest.addTag(workerId.buildTagKey())
            workRequest.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            return workRequest.build()
        }
    }

    override fun createWork(): Single<Result> {
        val videoId = UUID.fromString(inputData.getString("videoId"))
        return videosRepository.getVideoById(videoId)
            .flatMap { video ->
                val fileSize = video.asset.localFile.getFileDuration().toLong()
                // Keep the existing metadata if there is one, otherwise create fresh metadata
                val metadata = video.asset.metadata?.copy(duration = fileSize)
                    ?: AssetMetadata(UUID.randomUUID(), fileSize)
                // Only the asset changes: its status becomes COMPLETED and it takes the new
                // metadata, and this copy is both saved and broadcast.
                val synchedVideo = video.copy(
                    asset = video.asset.copy(
                        downloadStatusType = SyncStatusType.COMPLETED,
                        metadata = metadata
                    )
                )
                // The map hands on synchedVideo after the save, so progress subscribers and the
                // export handler get the stored state and run only if updateVideo succeeds.
                videosRepository.updateVideo(synchedVideo)
                    .map { synchedVideo }
                    .doOnSuccess { video ->
                        progress.videoUpdates().onNext(video)
                        notification.onVideoExported(true, synchedVideo)
                    }
            }
            .map {
                // Runs only on the success path, so a failed load, save or notification skips the
                // flush.
                eventLogger.flush()
                Result.success()
            }
            .onErrorReturn { Result.failure() }
    }
}

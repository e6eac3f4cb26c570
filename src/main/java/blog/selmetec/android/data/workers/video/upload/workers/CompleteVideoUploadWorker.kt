/*
 * Finishes an upload on the local side. It loads the video and saves it with its asset upload
 * status set to COMPLETED. If an approval request was stored for the video, it starts the approval
 * process on the server and deletes the stored requests. Only after that does it push the updated
 * video to the progress tracker, notify the export handler, delete the asset's upload requests and
 * log completion. The steps run strictly in sequence through flatMap, so a failure in any of them
 * skips all later ones and the worker returns failure.
 */
package blog.selmetec.android.data.workers.video.upload.workers

import analytics.EventLogger
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import approval.StartApprovalProcess
import app.approval.repository.ApprovalRequestRepository2
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.StartApprovalProcessPayload
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.rx.bindings.NetworkTypes
import app.export2.ExportEventHandler
import app.state.ProgressTracker
import app.uploads.UploadRepository
import app.video.storage.VideoRepository
import app.work.WorkRequest

class CompleteVideoUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository,
    private val uploadRequestRepository: UploadRepository,
    private val approvalRequestRepository: ApprovalRequestRepository2,
    private val startApprovalProcessDataSource: StartApprovalProcess,
    private val notification: ExportEventHandler,
    private val progress:ProgressTracker,
    private val eventLogger: EventLogger
) : BaseWorker(context, params) {

    override fun createWork(): Single<Result> {
        // Requires a valid UUID string under videoId; it is parsed before the Rx chain, so
        // onErrorReturn does not cover a bad value.
        val videoId = UUID.fromString(inputData.getString("videoId"))
        return videosRepository.getVideoById(videoId)
            .flatMap { video ->
                val syncedVideo = video.copy(
                    asset = video.asset.copy(uploadStatusType = SyncStatusType.COMPLETED)
                )
                videosRepository.updateVideo(syncedVideo)
                    .flatMap {
                        approvalRequestRepository.getAllApprovalRequests(syncedVideo.id)
                            .flatMap {
                                // Only the first stored approval request is used to start
                                // approval.
                                val request = it.firstOrNull()
                                if (request == null)
                                    // With no approval request the chain continues with Unit, so
                                    // the video is still reported and its upload requests deleted.
                                    Single.just(Unit)
                                else {
                                    // A video without a sync id sends an empty string as the id.
                                    startApprovalProcessDataSource.execute(
                                        StartApprovalProcessPayload(
                                            request.emails,
                                            request.comment,
                                            syncedVideo.syncId ?: ""
                                        )
                                    )
                                        .firstOrError()
                                        .flatMap {
                                            // Stored approval requests are deleted only after the
                                            // server call emitted a first item; an empty stream
                                            // fails the whole worker via firstOrError.
                                            approvalRequestRepository.deleteApprovalRequests(videoId)
                                        }
                                }

                            }
                    }.doOnSuccess {
                        // Observers get the COMPLETED video before the upload requests are
                        // deleted, and only if the approval step succeeded.
                        progress.videoUpdates().onNext(syncedVideo)
                        notification.onVideoExported(
                            false,
                            syncedVideo
                        )
                    }
                    .flatMap {
                        uploadRequestRepository.deleteUploadRequests(syncedVideo.asset.id)
                    }
            }
            .map {
                eventLogger.logUploadCompleted()
                Result.success()
            }
            .onErrorReturn(::errorResult)
    }

    /**
     * Every error maps to failure, so this worker never asks WorkManager to retry.
     */
    private fun errorResult(throwable: Throwable): Result =
        when (throwable) {
            else -> Result.failure()
        }

    companion object {
        fun createRequest(video: Video, workerId: WorkRequest): OneTimeWorkRequest {
            val input = Data.Builder()
                .putString("videoId", video.id.toString())
                .build()
            return OneTimeWorkRequest.Builder(CompleteVideoUploadWorker::class.java)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(
                        NetworkTypes.getNetworkType(video.user)
                    ).build()
                )
                .setInputData(input)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .build()
        }
    }
}

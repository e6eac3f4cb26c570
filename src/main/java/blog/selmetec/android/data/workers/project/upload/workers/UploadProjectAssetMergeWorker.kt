/*
 * Completes a multipart upload of one project asset as a WorkManager job that returns an RxJava
 * Single. buildRequest queues the job with the asset and project ids, a network constraint and
 * linear backoff. createWork loads the asset, gathers the stored part eTags and numbers, and sends
 * them with the sync id to the finish call that matches the asset type. The HTTP result or error
 * becomes success, failure or retry, and updateAssetProgress writes status, progress and URL, then
 * signals ProgressTracker with the project id.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters

import app.data.asset.AssetRepository
import blog.selmetec.data.entity.common.SuccessValueResponse
import app.selmetec.request.FinishImageUpload
import app.selmetec.request.FinishTakeUpload
import app.selmetec.request.FinishVoiceoverUploadRequest
import app.rx.bindings.NetworkTypes
import app.state.ProgressTracker
import app.uploads.UploadRepository
import app.work.WorkRequest

import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.upload.UploadPartPayload

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest

class UploadProjectAssetMergeWorker(
    context: Context,
    params: WorkerParameters,
    private val finishTakeUploadDataSource: FinishTakeUpload,
    private val finishImageUploadDataSource: FinishImageUpload,
    private val finishVoiceoverUploadDataSource: FinishVoiceoverUploadRequest,
    private val assetsRepository: AssetRepository,
    private val uploadRequestRepository: UploadRepository,
    private val progress: ProgressTracker
) : BaseWorker(context, params) {

    companion object {
        /**
         * The input data holds only assetId and projectId, but createWork also needs a syncId in
         * its input, or the run returns failure at once.
         */
        fun buildRequest(
            project: Project,
            asset: Asset,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkTypes.getNetworkType(project.user))
                .build()

            val data =
                Data.Builder()
                    .putString("assetId", asset.id.toString())
                    .putString("projectId", project.id.hexString)
                    .build()

            // With LINEAR backoff, each retry waits 10 seconds times the run attempt count, so
            // retries come after about 10, 20 and then 30 seconds.
            return OneTimeWorkRequest.Builder(UploadProjectAssetMergeWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }

    override fun createWork(): Single<Result> {
        val projectId = ObjectIdParcelable(inputData.getString("projectId").orEmpty())
        val assetId = UUID.fromString(inputData.getString("assetId"))
        // A missing syncId ends the work as failure without touching the stored asset.
        val syncId = inputData.getString("syncId") ?: return Single.just(Result.failure())
        // After too many attempts, mark the asset as failed and stop retrying
        if (runAttemptCount > 5) {
            // runAttemptCount counts from 0, so this branch first applies on the seventh run,
            // after six runs ended in retry, and it reports success rather than failure.
            return assetsRepository.getAsset(assetId).flatMap { asset ->
                assetsRepository.deleteAsset(
                    asset.copy(
                        uploadStatusType = SyncStatusType.ERROR
                    )
                )
            }.map {
                Result.success()
            }
        }

        // Parts become eTag and part-number pairs in the order the repository returns them, and
        // each stored part must carry an eTag; any exception in this chain ends in onErrorReturn.
        return assetsRepository.getAsset(assetId).flatMap { asset ->
            uploadRequestRepository.getAllUploadRequests(assetId)
                .subscribeOn(Schedulers.io())
                .map { responseParts ->
                    responseParts.map { uploadRequest ->
                        UploadPartPayload(
                            uploadRequest.eTag!!,
                            uploadRequest.partNumber
                        )
                    }
                }
                .flatMap { uploadParts ->
                    when (asset.type) {
                        // Each finish call keeps only its first emission; if the source completes
                        // without emitting, firstOrError signals NoSuchElementException, which
                        // handleUploadError turns into failure, not retry.
                        AssetType.VIDEO -> {
                            finishTakeUploadDataSource.execute(
                                syncId to uploadParts
                            ).firstOrError().subscribeOn(Schedulers.io())
                        }

                        AssetType.AUDIO -> {
                            finishVoiceoverUploadDataSource.execute(
                                syncId to uploadParts
                            ).firstOrError().subscribeOn(Schedulers.io())
                        }

                        else -> {
                            // Every asset type other than VIDEO and AUDIO, images included,
                            // finishes through the image call.
                            finishImageUploadDataSource.execute(
                                syncId to uploadParts
                            ).firstOrError().subscribeOn(Schedulers.io())
                        }
                    }
                }
        }.map { response ->
            if (response.isSuccessful) {
                // The body's value becomes the remote URL, and a null body leaves it null; the
                // status stays IN_PROGRESS even at 100 percent.
                updateAssetProgress(
                    assetId,
                    projectId,
                    100.0,
                    SyncStatusType.IN_PROGRESS,
                    (response.body() as SuccessValueResponse<String>?)?.value
                )
                // The sync id goes out as output data, which WorkManager passes as input to any
                // work chained after this one.
                Result.success(
                    Data.Builder()
                        .putString("syncId", syncId)
                        .build()
                )
            } else if (response.code() == 401 ||
                response.code() == 400 ||
                response.code() == 500
            ) {
                // These responses will not succeed on retry
                updateAssetProgress(assetId, projectId, 0.0, SyncStatusType.ERROR)
                Result.failure()
            } else {
                // Any other non-success code, such as 404 or 503, is retried with the backoff from
                // buildRequest until the attempt limit above applies.
                Result.retry()
            }
        }.onErrorReturn { error ->
            handleUploadError(assetId, projectId, error)
        }
    }

    /**
     * Receives errors from anywhere in the main chain, including loading the asset or its parts,
     * so a repository error also ends as failure with ERROR status.
     */
    private fun handleUploadError(
        assetId: UUID,
        projectId: ObjectIdParcelable,
        error: Throwable
    ): Result {
        // Connectivity problems are retried, anything else fails the upload
        return if (error is ConnectException || error is SocketException || error is UnknownHostException) {
            Result.retry()
        } else {
            updateAssetProgress(assetId, projectId, 0.0, SyncStatusType.ERROR)
            Result.failure()
        }
    }

    /**
     * Stores a copy of the asset with the new status, progress and URL, and always sets urlType to
     * OBJECT; callers that omit url set remoteUrl to null.
     */
    private fun updateAssetProgress(
        assetId: UUID,
        projectId: ObjectIdParcelable,
        progress: Double,
        syncStatusType: SyncStatusType,
        url: String? = null
    ) {
        // subscribe starts the write and returns without waiting, so the worker's Result is
        // produced whether or not the write succeeds.
        assetsRepository.getAsset(assetId).flatMap { asset ->
            assetsRepository.deleteAsset(
                asset.copy(
                    uploadStatusType = syncStatusType,
                    uploadProgress = progress,
                    remoteUrl = url,
                    urlType = UrlType.OBJECT,
                    metadata = asset.metadata,
                )
            )
        }.subscribe()
        // Listeners get the project id right after the write starts, not after it completes.
        this.progress.projectUpdates().onNext(projectId)
    }
}

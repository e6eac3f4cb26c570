/*
 * Starts a multipart voiceover upload for one asset as WorkManager work and records the asset's
 * upload status along the way. The companion builds the one-time request with the project and
 * asset ids as input, and createWork reads them back. It marks the asset in progress, asks the
 * start-upload endpoint for presigned URLs and stores one upload request per URL. On success it
 * returns the server's syncId as output data; otherwise it chooses between retry and failure and
 * may mark the asset as errored. applySyncStatus is the shared step that writes status and
 * progress and then signals project observers.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.data.asset.AssetRepository
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.upload.StartVoiceoverUploadPayload
import app.selmetec.request.StartVoiceoverUploadRequest
import blog.selmetec.data.entity.upload.StartVideoUploadEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.rx.bindings.NetworkTypes.getNetworkType
import app.export2.ExportEventHandler
import app.project.data.ProjectRepository
import app.work.WorkRequest
import app.state.ProgressTracker
import app.uploads.UploadRepository
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest

class UploadProjectVoiceOverAssetStartWorker(
    private val context: Context,
    params: WorkerParameters,
    private val projectRepository: ProjectRepository,
    private val assetsRepository: AssetRepository,
    private val notification: ExportEventHandler,
    private val startVoiceoverUploadDataSource: StartVoiceoverUploadRequest,
    private val uploadRequestRepository: UploadRepository,
    private val progress: ProgressTracker,
) : BaseWorker(context, params) {

    override fun createWork(): Single<Result> {
        // Both keys are written by buildRequest, where the asset id is the string form of a UUID.
        val assetId = UUID.fromString(inputData.getString("assetId"))
        val projectId = ObjectIdParcelable(inputData.getString("projectId") ?: "")

        // After too many attempts the asset is marked as failed and the work ends
        return if (runAttemptCount > 5) {
            // runAttemptCount starts at 0 and grows with each retry, so runs 0 through 5 make real
            // upload attempts and the seventh run, with a count of 6, takes this branch.
            this.assetsRepository.getAsset(assetId)
                .flatMap { asset ->
                    this.assetsRepository.deleteAsset(
                        asset.copy(
                            uploadStatusType = SyncStatusType.ERROR
                        )
                    )
                }
                .map(SuccessResultMapper)
        } else {
            // The asset and project are loaded first because the request needs the local file's
            // name and size, and the notification needs the project.
            this.assetsRepository.getAsset(assetId)
                .flatMap { asset ->
                    this.projectRepository.getProjectById(projectId)
                        .flatMap { project ->
                            val inputData = Data.Builder()

                            // applySyncStatus blocks until the status is written, so the asset
                            // shows as in progress before the network call starts.
                            applySyncStatus(assetId, projectId, 0.0, SyncStatusType.IN_PROGRESS)
                            notification.onProjectPublished(false, project)
                            // The payload carries the file name, its size in bytes from length(),
                            // and the project id in hex. Only the first emitted response is used,
                            // and an empty stream becomes an error that onErrorReturn handles.
                            startVoiceoverUploadDataSource
                                .execute(
                                    StartVoiceoverUploadPayload(
                                        asset.localFile.name,
                                        asset.localFile.length(),
                                        projectId.hexString
                                    )
                                )
                                .firstOrError()
                                .flatMap { response ->
                                    if (response.isSuccessful) {
                                        val presignedUrls: List<String> =
                                            (response.body() as StartVideoUploadEntity).presignedUrls
                                        // Part numbers are 1-based, so three URLs become requests
                                        // numbered 1, 2 and 3, all tied to this asset.
                                        val list = presignedUrls
                                            .mapIndexed { index, url ->
                                                UploadRequest(url, index + 1, assetId)
                                            }
                                        // The upload requests are stored before the response is
                                        // passed on, so a success result is only produced once
                                        // they exist.
                                        uploadRequestRepository.createUploadRequests(list)
                                            .map {
                                                response
                                            }
                                    } else {
                                        Single.just(response)
                                    }
                                }.map { response ->
                                if (response.isSuccessful) {
                                    val entity = response.body() as StartVideoUploadEntity
                                    Result.success(
                                        inputData
                                            .putString("syncId", entity.syncId)
                                            .build()
                                    )
                                } else {
                                    // Every unsuccessful response ends in a retry. Only 400, 401
                                    // and 500 also mark the asset as errored first, so a 404
                                    // retries with the status unchanged, while a 500 shows the
                                    // error but still retries.
                                    if (response.code() != 401 && response.code() != 400 && response.code() != 500) {
                                        Result.retry()
                                    } else {
                                        applySyncStatus(assetId, projectId, 0.0, SyncStatusType.ERROR)
                                        Result.retry()
                                    }
                                }
                            }
                        }
                }
                .onErrorReturn { e ->
                    // Network problems are retried; any other error marks the asset as failed
                    when {
                        // Besides network errors, this also catches failures from the repositories
                        // and the upload request store, and those end the work with failure.
                        e is ConnectException || e is SocketException || e is UnknownHostException -> Result.retry()
                        else -> {
                            this.applySyncStatus(assetId, projectId, 0.0, SyncStatusType.ERROR)
                            Result.failure()
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * Persists status and progress by passing an updated copy of the asset to deleteAsset, keeping
     * its metadata as it is.
     */
    private fun applySyncStatus(
        assetId: UUID,
        projectId: ObjectIdParcelable,
        progressValue: Double,
        syncStatusType: SyncStatusType
    ) {
        this.assetsRepository.getAsset(assetId)
            .flatMap { asset ->
                val metadata = asset.metadata
                this.assetsRepository.deleteAsset(
                    asset.copy(
                        uploadStatusType = syncStatusType,
                        uploadProgress = progressValue,
                        metadata = metadata
                    )
                )
            }
            .blockingGet()
        // Emitted only after the write has completed, so observers of project updates read the new
        // status.
        progress.projectUpdates().onNext(projectId)
    }

    companion object {

        /**
         * Packs the project and asset ids as strings, limits the work to the network type chosen
         * for the project's user, and tags it with workerId's tag key so related work shares a
         * tag.
         */
        fun buildRequest(
            context: Context,
            project: Project,
            asset: Asset,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            val inputData = Data.Builder()
                .run {
                    putString("projectId", project.id.hexString)
                    putString("assetId", asset.id.toString())
                    this.build()
                }
            return OneTimeWorkRequest.Builder(
                UploadProjectVoiceOverAssetStartWorker::class.java
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(getNetworkType(project.user))
                        .build()
                )
                .setInputData(inputData)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }
}

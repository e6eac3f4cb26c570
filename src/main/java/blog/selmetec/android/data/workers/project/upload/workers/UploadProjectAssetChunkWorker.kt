/*
 * Uploads one chunk of an asset's local file to a signed URL as a WorkManager worker and records
 * the part's ETag. createWork reads the input data and, after too many attempts, marks the asset
 * as errored. Otherwise it loads the asset and the stored upload request for the part, then either
 * reuses that request or fetches a fresh signed URL by asset type. A part without an ETag is sent
 * and its ETag saved, and then asset progress is updated. Any error becomes a retry, and
 * buildRequest creates a one-time request for this worker.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import app.data.asset.AssetRepository
import blog.selmetec.data.entity.common.SuccessValueResponse
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import app.selmetec.request.GetSignedTakeUploadUrl
import app.selmetec.request.GetSignedVoiceoverUploadUrl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.Logger
import app.rx.bindings.NetworkTypes
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.assets2.AppSchedulers
import app.state.ProgressTracker
import app.upload.FileUploadAction
import app.uploads.UploadRepository
import app.work.FileChunkReader
import app.work.WorkRequest
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest

class UploadProjectAssetChunkWorker(
  private val context: Context,
  params: WorkerParameters,
  private val assetsRepository: AssetRepository,
  private val getSignedUploadTakeUrlDataSource: GetSignedTakeUploadUrl,
  private val getSignedVoiceoverUploadDataSource: GetSignedVoiceoverUploadUrl,
  private val uploadRequestRepository: UploadRepository,
  private val uploadDataSource: FileUploadAction,
  private val progress: ProgressTracker
): BaseWorker(context, params) {
  override fun createWork(): Single<Result> {
    // A missing path or syncId ends the work with failure rather than retry, since retrying cannot
    // supply the input.
    val path = inputData.getString("path") ?: return Single.just(Result.failure())
    val syncId = inputData.getString("syncId") ?: return Single.just(Result.failure())
    val chunkNumber = inputData.getInt("chunkNumber", 0)
    val projectId = ObjectIdParcelable(inputData.getString("projectId") ?: "")
    val assetId = UUID.fromString(inputData.getString("assetId"))

    // runAttemptCount is 0 on the first run, so the seventh run (count 6) stops retrying and marks
    // the asset ERROR with zero progress.
    if (runAttemptCount > 5) {
      updateSyncStatus(
        assetId = assetId,
        projectId = projectId,
        progress = 0.0,
        syncStatusType = SyncStatusType.ERROR
      )
      return Single.just(Result.failure())
    }

    // Stored requests are keyed by a 1-based part number while the chunk index is 0-based, so
    // chunk 0 maps to part 1.
    return assetsRepository.getAsset(assetId).flatMap { asset ->
      uploadRequestRepository.getUploadRequest(assetId, chunkNumber + 1)
        .subscribeOn(Schedulers.io())
        .flatMap {
          // The stored request is reused for a part already sent, and on the first attempt while its URL stays valid for at least 15 more minutes
          if (it.eTag != null || (it.getExpirationDate().time - Date().time >= 900000L && runAttemptCount <= 0)) {
            return@flatMap Single.just(it)
          }
          // VIDEO assets get a take URL and AUDIO assets a voiceover URL. Other types keep the
          // stored request, which is saved again. Every chosen request is saved before it is
          // passed on.
          return@flatMap if (asset.type == AssetType.VIDEO) {
            // The response body is cast to SuccessValueResponse<String>, and its value becomes the
            // upload URL.
            getSignedUploadTakeUrlDataSource.execute(Pair(syncId, chunkNumber + 1)).firstOrError()
              .map { response -> UploadRequest((response.body() as SuccessValueResponse<String>).value, chunkNumber + 1, assetId) }
          } else {
            when (asset.type) {
              AssetType.AUDIO -> getSignedVoiceoverUploadDataSource.execute(Pair(syncId, chunkNumber + 1)).firstOrError()
                .map { response -> UploadRequest((response.body() as SuccessValueResponse<String>).value, chunkNumber + 1, assetId) }
              else -> Single.just(it)
            }.flatMap { uploadRequest ->
              uploadRequestRepository.createUploadRequest(uploadRequest)
                .map { uploadRequest }
            }
          }
        }
    }.flatMap { uploadRequest ->
      val outputData = Data.Builder()
        .putString("syncId", syncId)
        .build()
      // A null ETag means the part has not been sent. Any stored ETag, even an empty one, skips
      // the upload and succeeds.
      if (uploadRequest.eTag == null) {
        val chunkBytes = FileChunkReader.readChunk(path, chunkNumber)
        uploadDataSource.execute(Pair(uploadRequest.url, chunkBytes.toRequestBody("application/octet-stream".toMediaType())))
          .firstOrError()
          .flatMap {
            if (it.isSuccessful) {
              // Quotes are stripped from the ETag. A missing header is stored as an empty string,
              // so later runs still treat the part as sent.
              val eTag = it.headers().get("ETag")?.replace("\"", "")
              uploadRequestRepository.createUploadRequest(uploadRequest.copy(eTag = eTag ?: ""))
                .subscribeOn(Schedulers.io())
                .map { _ ->
                  it
                }
            } else {
              // A failed response is passed on unsaved and becomes a retry below.
              Single.just(it)
            }
          }
          .map {
            // For chunk 2 of 1,000,000 bytes, the uploaded count is 2 × 5242880 + 1000000 =
            // 11485760.
            if (it.isSuccessful) {
              // Chunks are 5 MiB each
              uploadChunkWithProgress(assetId, projectId, (chunkNumber * 5242880L) + chunkBytes.size)
              Result.success(outputData)
            } else {
              Result.retry()
            }
          }
      } else {
        Single.just(Result.success(outputData))
      }
    }.subscribeOn(AppSchedulers.computeScheduler).onErrorReturn(::toRetryResult)
  }

  /**
   * Every throwable maps to retry, so only the attempt limit in createWork stops repeated
   * failures.
   */
  private fun toRetryResult(it: Throwable): Result {
    return Result.retry()
  }

  private fun updateSyncStatus(
    assetId: UUID,
    projectId: ObjectIdParcelable,
    progress: Double,
    syncStatusType: SyncStatusType
  ) {
    // A copy with the new status and progress goes to deleteAsset on the io scheduler without
    // waiting, and errors from it are not handled.
    assetsRepository.getAsset(assetId)
      .flatMap { asset ->
        assetsRepository.deleteAsset(
          asset.copy(
            uploadStatusType = syncStatusType,
            uploadProgress = progress,
            metadata = asset.metadata
          )
        )
      }
      .subscribeOn(Schedulers.io())
      .subscribe()
    // The project update is emitted right away, before the asset write may have finished.
    this.progress.projectUpdates().onNext(projectId)
  }

  // Marks the asset as in progress with the share of its file uploaded so far
  private fun uploadChunkWithProgress(assetId: UUID, projectId: ObjectIdParcelable, uploadedBytesCount: Long) {
    try {
      // Progress is the uploaded bytes over the local file length, times 100, capped at 100. For
      // example, 11485760 of 20000000 bytes gives about 57.4.
      assetsRepository.getAsset(assetId).flatMap { asset ->
        assetsRepository.deleteAsset(
          asset.copy(
            uploadStatusType = SyncStatusType.IN_PROGRESS,
            uploadProgress = ((uploadedBytesCount.toDouble() / asset.localFile.length()) * 100).coerceAtMost(100.0)
          )
        )
      }.subscribeOn(Schedulers.io())
        .subscribe({ }, { e -> Logger.logError(Exception(e)) })

      progress.projectUpdates().onNext(projectId)
    } catch (e: Exception) {
      // This catch only covers synchronous exceptions. Errors from the asynchronous write are
      // logged by the subscribe error handler.
      Logger.logError(e)
    }
  }

  companion object {
    fun buildRequest(
      project: Project,
      asset: Asset,
      chunkNumber: Int,
      workerId: WorkRequest
    ): OneTimeWorkRequest {
      val inputData = Data.Builder()
        .putString("assetId", asset.id.toString())
        .putString("projectId", project.id.hexString)
        .putInt("chunkNumber", chunkNumber)
        .putString("path", asset.localPath)
        .build()

      // The required network type comes from the project's user, retries back off linearly from 10
      // seconds, and the tag from workerId lets this work be found by tag.
      return OneTimeWorkRequest.Builder(UploadProjectAssetChunkWorker::class.java)
        .setConstraints(
          Constraints.Builder()
            .setRequiredNetworkType(NetworkTypes.getNetworkType(project.user))
            .build()
        )
        .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
        .addTag(workerId.buildTagKey())
        .setInputData(inputData)
        .build()
    }
  }
}

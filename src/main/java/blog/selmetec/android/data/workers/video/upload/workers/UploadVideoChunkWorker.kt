/*
 * Uploads one numbered part of a local video file to a signed URL and records the result.
 * createWork loads the video and finds the stored UploadRequest for the part, renewing its URL
 * when needed. It then reads the chunk with FileChunkReader and sends it as an octet stream. A
 * successful send stores the returned ETag, so a later run for that part succeeds without
 * resending it. updateProgress then writes the new percentage to the video, publishes the video
 * and refreshes the notification, and the sync id is passed on as "syncId" output.
 */
package blog.selmetec.android.data.workers.video.upload.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.Logger
import app.rx.bindings.NetworkTypes
import app.export2.ExportEventHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import app.state.ProgressTracker
import app.selmetec.request.GetSignedUploadUrl
import app.assets2.AppSchedulers
import app.work.FileChunkReader
import app.work.WorkRequest
import app.upload.FileUploadAction
import app.uploads.UploadRepository
import app.video.storage.VideoRepository
import blog.selmetec.data.entity.common.SuccessValueResponse
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest

@Suppress("DEPRECATION")
class UploadVideoChunkWorker(
    context: Context,
    params: WorkerParameters,
    private val getSignedUploadUrlDataSource: GetSignedUploadUrl,
    private val uploadDataSource: FileUploadAction,
    private val videosRepository: VideoRepository,
    private val uploadRequestRepository: UploadRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseWorker(context, params) {

    /**
     * Any error in the chain is mapped to ListenableWorker.Result.retry() instead of being thrown.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        // A missing path or syncId ends the work at once as a failure, with no retry.
        val path = inputData.getString("path") ?: return Single.just(ListenableWorker.Result.failure())
        val id = inputData.getString("syncId") ?: return Single.just(ListenableWorker.Result.failure())
        // chunkNumber is zero-based when reading the file, while UploadRequest parts use
        // chunkNumber + 1, so chunk 0 is part 1.
        val chunkNumber = inputData.getInt("chunkNumber", 0)
        val videoId = UUID.fromString(inputData.getString("videoId"))
        // runAttemptCount starts at 0, so attempts 0 to 3 run and the fifth attempt fails
        // outright.
        if (runAttemptCount > 3) {
            return Single.just(ListenableWorker.Result.failure())
        }
        return videosRepository.getVideoById(videoId).flatMap { video ->
            uploadRequestRepository.getUploadRequest(video.asset.id, chunkNumber + 1)
                .subscribeOn(Schedulers.io())
                .flatMap { uploadRequest ->
                    val diff = uploadRequest.getExpirationDate().time - Date().time
                    // 15 minutes = 900_000
                    if (uploadRequest.eTag == null && (diff < 900_000 || runAttemptCount > 0)) {
                        // A part not yet sent gets a fresh URL when the stored one has under 15
                        // minutes left, or on any retry. It is then saved in place of the old one.
                        getSignedUploadUrlDataSource.execute(id to chunkNumber + 1).firstOrError()
                            .map {
                                // The response body is cast to SuccessValueResponse<String>, and
                                // its value becomes the new URL. Any other body throws, which
                                // onErrorReturn turns into a retry.
                                UploadRequest(
                                    (it.body() as SuccessValueResponse<String>).value,
                                    chunkNumber + 1,
                                    video.asset.id
                                )
                            }.flatMap { ur ->
                                uploadRequestRepository.save(ur).map { ur }
                            }
                    } else {
                        // A part that already has an ETag keeps its stored request. So does a
                        // first attempt whose URL is still valid for at least 15 more minutes.
                        Single.just(uploadRequest)
                    }
                }
        }.flatMap { uploadRequest ->
            if (uploadRequest.eTag == null) {
                val byteArrayForChunk = FileChunkReader.readChunk(path, chunkNumber)
                return@flatMap uploadDataSource
                    .execute(
                        uploadRequest.url to RequestBody.create(
                            "application/octet-stream".toMediaType(),
                            byteArrayForChunk
                        )
                    ).firstOrError()
                    .flatMap { response ->
                        if (response.isSuccessful) {
                            // Quotes around the ETag are stripped. A missing header stores an
                            // empty string, which still counts as sent on later runs because eTag
                            // is no longer null.
                            val request = uploadRequest.copy(
                                eTag = response.headers().get("ETag")?.replace("\"", "") ?: ""
                            )
                            return@flatMap uploadRequestRepository.save(request)
                                .subscribeOn(Schedulers.io())
                                .map { response }
                        } else {
                            // A failed response skips the save and becomes a retry below.
                            return@flatMap Single.just(response)
                        }
                    }
                    .map {
                        // Progress counts every earlier part as full and adds this part's real
                        // size: chunk 2 with 1000000 bytes gives 2 * 5242880 + 1000000 = 11485760.
                        if (it.isSuccessful) {
                            // Chunks are 5 MiB each
                            updateProgress(videoId, chunkNumber * 5242880L + byteArrayForChunk.size)
                            ListenableWorker.Result.success(Data.Builder().putString("syncId", id).build())
                        } else {
                            ListenableWorker.Result.retry()
                        }
                    }
            } else {
                // The part was already uploaded, so the work reports success with the same syncId
                // and leaves progress as it is.
                return@flatMap Single.just(ListenableWorker.Result.success(Data.Builder().putString("syncId", id).build()))
            }
        }.subscribeOn(AppSchedulers.backgroundScheduler)
            .onErrorReturn { ListenableWorker.Result.retry() }
    }

    /**
     * Blocks on the lookup and save on the caller's thread. Errors are logged and kept from
     * escaping, because an exception here would otherwise reach onErrorReturn and turn a finished
     * part into a retry.
     */
    private fun updateProgress(videoId: UUID, dataTransmitted: Long) {
        try {
            val video = videosRepository.getVideoById(videoId).blockingGet()
            val updatedVideo = video.copy(
                asset = video.asset.copy(
                    uploadProgress = (dataTransmitted.toDouble() / video.size) * 100
                )
            )
            videosRepository.updateVideo(
                updatedVideo
            ).subscribeOn(Schedulers.io()).blockingGet()
            progress.videoUpdates().onNext(updatedVideo)
            // The notification switches to rendered once the transmitted bytes reach video.size;
            // earlier parts call onVideoToggled.
            if (dataTransmitted >= video.size) {
                notification.onVideoRendered(false, updatedVideo)
            } else {
                notification.onVideoToggled(false, updatedVideo)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    companion object {
        fun createRequest(
            video: Video,
            chunkNumber: Int,
            workerId: WorkRequest,
        ): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString("path", video.asset.localPath)
                .putInt("chunkNumber", chunkNumber)
                .putString("videoId", video.id.toString())
                .build()
            // NetworkTypes picks the required network type from the video's user. Retries back off
            // linearly from 10 seconds, and every part built with the same workerId shares its
            // tag.
            return OneTimeWorkRequest.Builder(UploadVideoChunkWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkTypes.getNetworkType(video.user))
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .addTag(workerId.buildTagKey())
                .setInputData(data)
                .build()
        }
    }
}

/*
 * Starts a chunked upload for a locally stored video and records where each part must go.
 * createRequest measures the file (size, resolution, orientation, chunk count) into the input
 * data. createWork loads the video, notifies `ExportEventHandler`, and checks for upload requests
 * that already exist for the asset. If some exist and a sync id is known, it succeeds at once with
 * that id. Otherwise it calls the start-upload endpoint, stores one `UploadRequest` per presigned
 * URL and outputs the server's sync id. Errors become retry or failure, and after three retries
 * the work gives up.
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
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.upload.StartVideoUploadEntity
import blog.selmetec.data.entity.upload.StartVideoUploadPayload
import app.selmetec.request.StartVideoUpload
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.media.VideoFrames
import app.rx.bindings.NetworkTypes
import app.export2.ExportEventHandler
import app.uploads.UploadRepository
import app.video.storage.VideoRepository
import app.work.FileChunkReader
import app.work.WorkRequest

class StartUploadVideoWorker(
    context: Context,
    params: WorkerParameters,
    private val startVideoUploadDataSource: StartVideoUpload,
    private val notification: ExportEventHandler,
    private val videosRepository: VideoRepository,
    private val uploadRequestRepository: UploadRepository
) : BaseWorker(context, params) {

    companion object {

        /**
         * The file's resolution and chunk count are worked out on the calling thread while the
         * request is built.
         */
        fun createRequest(
            context: Context,
            video: Video,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            // With no local path the file is `File("")`, whose `length()` is 0, so `fileSize`
            // becomes 0.
            val fileLocalPath = video.asset.localPath ?: ""
            val videoFile = File(fileLocalPath)
            val name = video.name
            val resolution = VideoFrames.getVideoResolution(context, File(fileLocalPath))
            // Orientation is stored as its ordinal and read back by index into
            // `Orientation.values()`. The enum order must therefore stay the same between enqueue
            // and run.
            val orientation = VideoFrames.parseOrientation(resolution)
            val totalChunks = FileChunkReader.countChunks(fileLocalPath)

            // `video.syncId` may be null here. createWork treats a null sync id as an upload that
            // has not started yet.
            val data = Data.Builder()
                .putLong("fileSize", videoFile.length())
                .putString("syncId", video.syncId)
                .putString("projectName", name)
                .putInt("orientation", orientation.ordinal)
                .putString("videoResolution", resolution)
                .putInt("totalChunks", totalChunks)
                .putString("videoId", video.id.toString())
                .build()

            return OneTimeWorkRequest.Builder(StartUploadVideoWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkTypes.getNetworkType(video.user))
                        .build()
                )
                .setInputData(data)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        val videoResolution = inputData.getString("videoResolution")
            ?: return Single.just(ListenableWorker.Result.failure())
        // When the key is missing, index 0 is used.
        val orientation = Orientation.values()[inputData.getInt(
            "orientation",
            0
        )]
        val projectName = inputData.getString("projectName")
            ?: return Single.just(ListenableWorker.Result.failure())
        val fileSize = inputData.getLong("fileSize", 0)
        val totalChunks = inputData.getInt("totalChunks", 0)
        // Unlike the other strings, a missing sync id is allowed and means a new upload.
        val syncId = inputData.getString("syncId")
        val videoId = UUID.fromString(inputData.getString("videoId"))

        // Give up after too many attempts
        if (runAttemptCount > 3) {
            // `runAttemptCount` starts at 0, so runs 0 to 3 go ahead and the fifth run (count 4)
            // fails without a network call.
            return Single.just(ListenableWorker.Result.failure())
        }

        // `onErrorReturn` and `subscribeOn(Schedulers.io())` wrap only the inner chain. An error
        // from `getVideoById` itself is not mapped by `errorToResult`.
        return videosRepository.getVideoById(videoId)
            .flatMap { video ->
                notification.onVideoToggled(false, video)

                // The stored requests for the asset show whether an earlier run already got
                // presigned URLs.
                uploadRequestRepository.getAllUploadRequests(video.asset.id)
                    .flatMap { uploadRequest ->
                        val outputData = Data.Builder()
                        // Upload was already started before, reuse its sync id
                        if (uploadRequest.isNotEmpty() && syncId != null) {
                            // Both are required: existing requests without a sync id still start a
                            // new upload.
                            return@flatMap Single.just(ListenableWorker.Result.success(outputData.putString("syncId", syncId).build()))
                        }

                        // When the sync id is non-null but no requests are stored, the existing id
                        // is sent to the server with the new start call.
                        val payload = StartVideoUploadPayload(
                            videoResolution = videoResolution,
                            orientation = orientation,
                            projectName = projectName,
                            syncId = syncId,
                            fileSize = fileSize,
                            totalChunks = totalChunks
                        )

                        startVideoUploadDataSource.execute(payload)
                            .firstOrError()
                            .flatMap { response ->
                                if (response.isSuccessful) {
                                    // A successful body is assumed to be a
                                    // `StartVideoUploadEntity`, and the cast throws otherwise,
                                    // which ends in failure.
                                    val successResponse = response.body() as StartVideoUploadEntity

                                    // Part numbers follow the server's URL order and start at 1.
                                    // For example, three URLs become parts 1, 2 and 3 of the same
                                    // asset.
                                    val uploads = successResponse.presignedUrls
                                        .mapIndexed { index, localPath ->
                                            UploadRequest(
                                                url = localPath,
                                                partNumber = index + 1,
                                                assetId = video.asset.id
                                            )
                                        }

                                    // Storing these before reporting success is what lets the
                                    // existing-request check reuse a known sync id on a later run.
                                    uploadRequestRepository.createUploadRequests(uploads)
                                        .map {
                                            // The response is passed through unchanged so the next
                                            // `map` alone decides the result.
                                            response
                                        }
                                } else {
                                    // A failed response skips storage and goes straight to
                                    // classification by status code.
                                    Single.just(response)
                                }
                            }
                            .map { response ->
                                when {
                                    // The output sync id comes from the server's response, not
                                    // from the input.
                                    response.isSuccessful -> {
                                        val successResponse = response.body() as StartVideoUploadEntity

                                        (ListenableWorker.Result.success(outputData.putString("syncId", successResponse.syncId)
                                            .build()))
                                    }

                                    // Client and server errors are not retried
                                    response.code() == 400 || response.code() == 401 || response.code() == 500 -> ListenableWorker.Result.failure()
                                    else -> ListenableWorker.Result.retry()
                                }
                            }
                    }
                    .onErrorReturn { throwable -> errorToResult(throwable) }
                    .subscribeOn(Schedulers.io())
            }
    }

    /**
     * Connection-level exceptions are retried under the linear backoff, and any other exception
     * fails the work.
     */
    private fun errorToResult(throwable: Throwable): ListenableWorker.Result {
        return when (throwable) {
            is ConnectException,
            is SocketException,
            is UnknownHostException -> ListenableWorker.Result.retry()

            else -> ListenableWorker.Result.failure()
        }
    }
}

/*
 * Completes a multipart upload on the server. It loads the video, reads the upload parts stored
 * for its asset, turns each into an eTag and part-number payload, and sends them with the sync id
 * to FinishVideoUploadRequest. On success the sync id is returned as output data, where work
 * chained after this one can read it. HTTP 400, 401 and 500 and non-network exceptions fail; other
 * HTTP errors and connection exceptions retry with the 10-second linear backoff set in
 * createRequest.
 */
package blog.selmetec.android.data.workers.video.upload.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.upload.UploadPartPayload
import app.selmetec.request.FinishVideoUploadRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.rx.bindings.NetworkTypes
import app.uploads.UploadRepository
import app.video.storage.VideoRepository
import app.work.WorkRequest

class MergeVideoUploadChunksWorker(
    context: Context,
    params: WorkerParameters,
    private val finishVideoUploadDataSource: FinishVideoUploadRequest,
    private val uploadRequestRepository: UploadRepository,
    private val videoRepository: VideoRepository
) : BaseWorker(context, params) {

    companion object {
        /**
         * Both ids are needed: videoId to find the stored parts locally and syncId to name the
         * upload on the server.
         */
        fun createRequest(video: Video, workerId: WorkRequest): OneTimeWorkRequest {
            val input = Data.Builder()
                .putString("syncId", video.syncId)
                .putString("videoId", video.id.toString())
                .build()
            return OneTimeWorkRequest.Builder(MergeVideoUploadChunksWorker::class.java)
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

    override fun createWork(): Single<Result> {
        val videoId = UUID.fromString(inputData.getString("videoId"))
        // videoId is parsed first, so a missing syncId only fails once videoId is valid.
        val syncId = inputData.getString("syncId") ?: return Single.just(Result.failure())
        return videoRepository.getVideoById(videoId)
            .flatMap { video ->
                uploadRequestRepository.getAllUploadRequests(video.asset.id)
            }
            .subscribeOn(Schedulers.io())
            .map {
                // Part order follows the repository's list; a part with a null eTag throws
                // NullPointerException, which errorResult maps to failure.
                it.map { partPayload ->
                    UploadPartPayload(partPayload.eTag!!, partPayload.partNumber)
                }
            }
            .flatMap { parts ->
                finishVideoUploadDataSource.execute(
                    syncId to parts
                )
                    .subscribeOn(Schedulers.io())
                    .firstOrError()
            }
            // 400, 401 and 500 responses are not retried
            .map { if (it.isSuccessful) Result.success(Data.Builder().putString("syncId",syncId).build()) else if (it.code() == 401 || it.code() == 400 || it.code() == 500) Result.failure() else Result.retry() }
            .onErrorReturn(::errorResult)
    }

    private fun errorResult(throwable: Throwable): Result =
        when (throwable) {
            is ConnectException -> Result.retry()
            is SocketException -> Result.retry()
            is UnknownHostException -> Result.retry()
            else -> Result.failure()
        }
}

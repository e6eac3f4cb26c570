/*
 * Uploads one chunk of a video file to a signed URL as a WorkManager step, driven by the path,
 * syncId, chunkNumber and videoId in its input data. It loads the stored upload request for the
 * chunk. If that request has no eTag and is close to expiry, it fetches and stores a fresh signed
 * URL. It uploads the bytes only when no eTag has been recorded yet. A successful upload stores
 * the returned eTag, sets the video's transmitted size and posts a progress or finished
 * notification. The Result is success (carrying syncId for the next worker), retry or failure,
 * chosen from the HTTP code or the error type.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.Notifier
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.data.workers.ChunkReader
import blog.storybox.android.domain.entities.UploadRequest
import blog.storybox.android.network.api.RestDataSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.Date

class UploadVideoChunkWorker(
    context: Context,
    parameters: WorkerParameters,
    private val restDataSource: RestDataSource,
    private val databaseDataSource: ProjectDao,
    private val progressTracker: Notifier,
    private val notifier: NotificationDataSource
) : BaseWorker(context, parameters) {

    override fun performWork(): Single<Result> {
        val path = inputData.getString("path") ?: return Single.just(Result.failure())
        val syncId = inputData.getString("syncId") ?: return Single.just(
            Result.failure()
        )
        // A missing path or syncId fails at once, while chunkNumber and videoId fall back to 0.
        val chunkNumber = inputData.getInt("chunkNumber", 0)
        val videoId = inputData.getLong("videoId", 0)
        // MARK: - Give up after too many attempts
        if (runAttemptCount > 3) {
            // runAttemptCount counts earlier runs, so runs with a count of 0 through 3 go ahead
            // and the fifth run gives up.
            return Single.just(Result.failure())
        }
        // Stored requests are numbered chunkNumber + 1, while the file read below uses chunkNumber
        // itself; for example, chunkNumber 0 loads request 1.
        return databaseDataSource.getUploadRequest(videoId, chunkNumber + 1)
            .subscribeOn(Schedulers.io())
            .flatMap { uploadRequest ->
                // MARK: - Token is about to expire - refresh it
                if (uploadRequest.eTag == null && uploadRequest.expirationDate.time - Date().time < 15 * 60 * 1000) {
                    // The threshold is 15*60*1000 = 900000 ms, so a request with 10 minutes left,
                    // or one already past its date, gets a new URL; a request with an eTag is
                    // never refreshed. The new request is saved and then passed on unchanged.
                    restDataSource.getSignedUploadUrl(syncId, chunkNumber + 1)
                        .map { response -> UploadRequest(
                            response.body()!!.value,
                            chunkNumber + 1,
                            videoId
                        )}
                        .flatMap {
                            // MARK: - Update locally
                            databaseDataSource.saveUploadRequest(it)
                                .map { _ -> it }
                        }
                }
                // MARK: - Token did not expire yet - return
                else {
                    // Reuses the stored URL as is.
                    Single.just(uploadRequest)
                }
            }
            .flatMap { uploadRequest ->
                // MARK: - Output for the next worker
                val data = Data.Builder()
                    .putString("syncId", syncId)
                    .build()
                // MARK: - Upload chunk and get eTag
                if (uploadRequest.eTag == null) {
                    // MARK: - Read bytes from file
                    val chunk = ChunkReader(path).use {
                        // use closes the reader even if readChunk throws. Such an exception
                        // becomes an error of the stream, which onErrorReturn turns into failure.
                        it.readChunk(chunkNumber)
                    }
                    val result = restDataSource.uploadChunk(uploadRequest.url, chunk).subscribeOn(Schedulers.io())
                        .flatMap { response ->
                            // MARK: - Upload succeeded - save eTag locally
                            if (response.isSuccessful) {
                                // Quotes are stripped from the ETag header. A missing header
                                // stores an empty string, which is still non-null, so a later run
                                // treats the chunk as already uploaded.
                                val eTag = response.headers()["ETag"]?.replace("\"", "") ?: ""
                                databaseDataSource.saveUploadRequest(
                                    uploadRequest.copy(
                                        eTag = eTag
                                    )
                                ).subscribeOn(Schedulers.io()).map {
                                    // Drops the save's own result so the HTTP response flows on to
                                    // the code checks below.
                                    response
                                }
                            } else {
                                Single.just(response)
                            }
                        }.map { response ->
                            if (response.isSuccessful) {
                                // MARK: - Update transmitted size
                                updateTransmittedSize(
                                    videoId,
                                    chunkNumber.toLong() * 5242880 + chunk.size.toLong()
                                )
                                // The size set above is chunkNumber × 5242880 plus this chunk's
                                // length; for example, chunkNumber 2 with 1000 bytes gives
                                // 10486760. The size is assigned rather than added, so re-running
                                // a chunk does not count it twice.
                                Result.success(data)
                            } else if (
                                response.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                                response.code() == HttpURLConnection.HTTP_BAD_REQUEST ||
                                response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR
                            ) {
                                // Codes 401, 400 and 500 end the work for good, while any other
                                // unsuccessful code is retried.
                                Result.failure()
                            } else {
                                Result.retry()
                            }
                        }
                    return@flatMap result
                }
                // MARK: - Chunk was already uploaded - continue
                else {
                    Single.just(Result.success(data))
                }
            }
            .onErrorReturn { error ->
                // MARK: - Retry on connectivity problems
                if (error is ConnectException || error is UnknownHostException) {
                    // A refused connection or an unknown host retries; any other error fails,
                    // including a null body in the URL refresh.
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
    }

    /**
     * Runs blocking database calls on the upload stream's thread and only logs exceptions, so the
     * chunk still reports success. It posts finished once the transmitted size reaches the video's
     * size, and progress otherwise.
     */
    private fun updateTransmittedSize(videoId: Long, transmittedSize: Long) {
        try {
            val video = databaseDataSource.getVideo(videoId).blockingGet()
            video.transmittedSize = transmittedSize
            databaseDataSource.updateVideo(video).blockingGet()
            progressTracker.updateProgress(video)
            if (transmittedSize >= video.size) {
                notifier.notifyFinished(false, video)
            } else {
                notifier.notifyProgress(false, video)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
}

/*
 * Downloads a video's file by its syncId through RemoteChunkApi, writes it to the video's
 * localPath and turns the outcome into a WorkManager result. createWork loads the Video row, and
 * SyncVideoFunction then runs the steps in order: unwrap the response, write the file, record the
 * final sizes, map the HTTP status and map any thrown error. Progress callbacks and the final size
 * update both go through updateVideoSizes, which reloads and saves the row and then notifies
 * listeners. The work fails without downloading once runAttemptCount passes 3.
 */
package blog.storybox.android.data.workers.download

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.Notifier
import blog.storybox.android.data.remote.ApiResponseHolder
import blog.storybox.android.data.remote.RemoteChunkApi
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.domain.entities.Video
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Response

class DownloadVideoChunkWorker(
        context: Context,
        parameters: WorkerParameters,
        private val databaseDataSource: ProjectDao,
        private val videoRepository: Notifier,
        private val notificationHelper: NotificationDataSource,
        private val chunkApi: RemoteChunkApi
) : BaseWorker(context, parameters) {

    override fun createWork(): Single<ListenableWorker.Result> {
        // A missing "videoId" becomes 0.
        val videoId = inputData.getLong("videoId", 0)
        // runAttemptCount starts at 0, so counts 0 to 3 give four download attempts. The fifth
        // run, at count 4, fails at once without touching the database.
        if (runAttemptCount > 3) {
            return Single.just(ListenableWorker.Result.failure())
        }

        // onErrorReturn sits inside SyncVideoFunction, so an error from this getVideo lookup is
        // not mapped to a Result and reaches the caller as an error of this Single.
        return databaseDataSource.getVideo(videoId)
                .z(Schedulers.c())
                .flatMap(SyncVideoFunction(videoId))
    }

    /**
     * Reloads the row by id, overwrites only size and transmittedSize, saves the row, then updates
     * the Notifier and the progress notification. Both database calls block the calling thread.
     * Exceptions are caught and given to k.a.a.c, so a failed progress update does not stop the
     * download.
     */
    private fun updateVideoSizes(videoId: Long, size: Long, transmittedSize: Long) {
        try {
            val currentVideo = databaseDataSource.getVideo(videoId).blockingGet()
            currentVideo.transmittedSize = transmittedSize
            currentVideo.size = size
            databaseDataSource.updateVideo(currentVideo).blockingGet()
            videoRepository.notifyVideoUpdated(currentVideo)
            notificationHelper.showDownloadProgress(true, currentVideo)
        } catch (e: Exception) {
            k.a.a.c(e)
        }
    }

    /**
     * This is an inner class so it can call the worker's updateVideoSizes with the videoId
     * captured for this run.
     */
    private inner class SyncVideoFunction internal constructor(private val videoId: Long) : Function<Video, Single<ListenableWorker.Result>> {
        override fun apply(video: Video): Single<ListenableWorker.Result> {
            // The progress lambda ignores `done`. Because onErrorReturn comes last, an error in
            // any earlier step, such as an IOException while writing the file, becomes a Result
            // through ConnectionErrorMapper.
            return chunkApi.downloadFile(video.syncId) { transmittedSize: Long, size: Long, done: Boolean -> updateVideoSizes(videoId, size, transmittedSize) }
                    .z(Schedulers.c())
                    .map(ResponseExtractor)
                    .map(ResponseBodyWriter(video))
                    .doOnSuccess(ContentLengthConsumer())
                    .map(ChunkResultMapper)
                    .onErrorReturn(ConnectionErrorMapper)
        }

        private inner class ContentLengthConsumer : Consumer<Response<ResponseBody>> {
            override fun accept(responseBody: Response<ResponseBody>) {
                // For an unsuccessful response the row keeps the sizes from the last progress
                // callback.
                if (!responseBody.isSuccessful) return
                val size = responseBody.body()!!.contentLength()
                // Both fields get contentLength, so a finished 5,000,000-byte download stores
                // 5,000,000 for both size and transmittedSize. OkHttp reports -1 when the length
                // is unknown, and -1 would then be stored in both fields.
                val transmittedSize = responseBody.body()!!.contentLength()
                updateVideoSizes(videoId, size, transmittedSize)
            }

        }

    }

    private object ResponseExtractor : Function<ApiResponseHolder<Response<ResponseBody>>,
            Response<ResponseBody>> {
        override fun apply(responseBodyApiResponseHolder:
                           ApiResponseHolder<Response<ResponseBody>>):
                Response<ResponseBody> {
            return responseBodyApiResponseHolder.value()
        }
    }

    private class ResponseBodyWriter constructor(private val video: Video) :
            Function<Response<ResponseBody>, Response<ResponseBody>> {
        override fun apply(response: Response<ResponseBody>): Response<ResponseBody> {
            // An unsuccessful response passes through unchanged so ChunkResultMapper can read its
            // code.
            if (response.isSuccessful) writeBodyToFile(response)
            return response
        }

        private fun writeBodyToFile(response: Response<ResponseBody>): Response<ResponseBody> {
            val fileName = video.localPath
            val file = File(fileName)

            // The old file is deleted first, and sink(false) opens the new one without appending,
            // so the download replaces any previous content.
            file.delete()

            val sink: BufferedSink = file.sink(false).buffer()
            // Both `use` blocks close their stream even if writeAll throws. If body() is null, the
            // sink has still been opened, so an empty file is left at localPath.
            sink.use { fileSink ->
                response.body()?.source()?.use { bufferedSource ->
                    fileSink.writeAll(bufferedSource)
                    fileSink.emit()
                    fileSink.flush()
                }
            }

            return response
        }

    }

    private object ChunkResultMapper : Function<Response<ResponseBody>, ListenableWorker.Result> {
        override fun apply(responseBodyResponse: Response<ResponseBody>): ListenableWorker.Result {
            return toResult(responseBodyResponse)
        }

        // 401, 400 and 500 fail the work, any other unsuccessful code is retried
        private fun toResult(responseBody: Response<ResponseBody>):
                ListenableWorker.Result {
            val result: ListenableWorker.Result = if (responseBody.isSuccessful) {
                ListenableWorker.Result.success()
            } else {
                // isSuccessful covers codes 200 to 299, so a 304 or a 503 leads to retry.
                when (responseBody.code()) {
                    401, 400, 500 -> {
                        ListenableWorker.Result.failure()
                    }
                    else -> {
                        ListenableWorker.Result.retry()
                    }
                }
            }

            return result
        }

    }

    private object ConnectionErrorMapper : Function<Throwable, ListenableWorker.Result> {
        override fun apply(throwable: Throwable): ListenableWorker.Result {
            return toResult(throwable)
        }

        private fun toResult(throwable: Throwable): ListenableWorker.Result {
            // A ConnectException or UnknownHostException retries the work. Any other error fails
            // it, including a NullPointerException raised in ContentLengthConsumer.
            return when (throwable) {
                is ConnectException, is UnknownHostException -> {
                    ListenableWorker.Result.retry()
                }
                else -> ListenableWorker.Result.failure()
            }
        }

    }

}

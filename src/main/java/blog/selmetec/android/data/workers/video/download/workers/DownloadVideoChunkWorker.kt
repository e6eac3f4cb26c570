/*
 * Downloads one video's file as a WorkManager job. createWork loads the video by the id in its
 * input data and fetches it through the download service by syncId. It writes a successful
 * response to the video's local file and maps HTTP codes and exceptions to success, failure or
 * retry. While bytes arrive, updateProgress stores a percentage on the video and publishes it to
 * the progress tracker and the event handler. Those updates are separate subscriptions held in
 * compositeDisposable, which is disposed only when the work Single is disposed.
 */
package blog.selmetec.android.data.workers.video.download.workers

import okhttp3.ResponseBody
import retrofit2.Response
import androidx.work.BackoffPolicy
import androidx.work.Data

import timber.log.Timber

import android.content.Context
import androidx.work.WorkerParameters
import app.assets2.AppSchedulers
import app.collections.FileDownloader
import app.download.DownloadService
import app.export2.ExportEventHandler
import app.state.ProgressTracker
import app.video.storage.VideoRepository
import app.work.WorkRequest
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import androidx.work.ListenableWorker
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

class DownloadVideoChunkWorker(
    context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler,
    private val downloadService: DownloadService
) : BaseWorker(context, params) {

    /**
     * This is created on first use and collects the progress-update subscriptions, so disposing
     * the work cancels any that are still pending.
     */
    val compositeDisposable by lazy { CompositeDisposable() }

    override fun createWork(): Single<ListenableWorker.Result> {
        // A missing or malformed videoId throws here, before the attempt check and outside the
        // Single chain, so it never becomes a Result.
        val videoId = UUID.fromString(inputData.getString("videoId"))
        // Once g() exceeds 3, the work ends with ListenableWorker.Result.failure() without loading the video.
        if (runAttemptCount > 3) {
            // runAttemptCount starts at 0, so attempts 0 through 3 download and the fifth run
            // fails at once.
            return Single.just(ListenableWorker.Result.failure())
        }
        // A null syncId throws a NullPointerException inside flatMap, which onErrorReturn maps to
        // failure because it is not an IOException.
        return videosRepository.getVideoById(videoId)
            .subscribeOn(Schedulers.io())
            .flatMap { video ->
                // The listener reports the transferred bytes first and the total size second.
                downloadService.downloadById(video.syncId!!) { dataTransmitted, fileSize, _ ->
                        updateProgress(videoId, fileSize, dataTransmitted)
                    }
                    .subscribeOn(AppSchedulers.serialScheduler)
                    .filter { it.data != null }
                    .toSingle()
                    .map { it.data as Response<ResponseBody> }
                    .doOnSuccess { response ->
                        val contentLength = response.body()!!.contentLength()
                        // readBytes is also the body's content length, so for a positive length
                        // this stores 100 percent, for example 2048 / 2048 * 100 = 100.0.
                        val readBytes = response.body()!!.contentLength()
                        updateProgress(videoId, contentLength, readBytes)
                    }
                    .doOnError { Timber.e(it) }
                    .map<ListenableWorker.Result> { response ->
                        when {
                            response.isSuccessful -> {
                                // The file is written inside map on the download scheduler. An
                                // IOException thrown while writing reaches onErrorReturn and
                                // becomes a retry.
                                FileDownloader.writeResponseToFile(video.asset.localFile, response)
                                ListenableWorker.Result.success()
                            }
                            // Codes 400, 401 and 500 end the work. Any other unsuccessful code,
                            // such as 404 or 503, retries after the linear backoff until the
                            // attempt check above fails it.
                            response.code() == 401 || response.code() == 400 -> ListenableWorker.Result.failure()
                            response.code() == 500 -> ListenableWorker.Result.failure()
                            else -> ListenableWorker.Result.retry()
                        }
                    }
                    .doOnError { Timber.e(it) }
                    // Network errors are retried, anything else fails the work.
                    .onErrorReturn { throwable ->
                        when (throwable) {
                            is ConnectException,
                            is SocketException,
                            is UnknownHostException,
                            is IOException -> ListenableWorker.Result.retry()
                            else -> ListenableWorker.Result.failure()
                        }
                    }
            }.doOnDispose { compositeDisposable.dispose() }
    }

    /**
     * The percentage is dataTransmitted / fileSize * 100, so 512 of 2048 bytes gives 25.0. The
     * load and update run blocking inside fromCallable on Schedulers.single(), so successive
     * updates run one at a time in call order, off the caller's thread.
     */
    private fun updateProgress(videoId: UUID, fileSize: Long, dataTransmitted: Long) {
        // Each call re-reads the stored video instead of reusing the one createWork loaded, so
        // only the progress field of the current stored copy is replaced.
        compositeDisposable.add(Single.fromCallable { videosRepository.getVideoById(videoId)
            .flatMap { video ->
                val updated = video.copy(asset = video.asset.copy(downloadProgress = dataTransmitted.toDouble() / fileSize * 100))
                videosRepository.updateVideo(updated)
                    .map { updated }
            }.blockingGet() }
            .doOnSuccess {
                // This runs only after the repository write succeeds. If the load or write fails,
                // the error consumer logs it and nothing is published.
                progress.videoUpdates().onNext(it)
                notification.onVideoToggled(true, it)
            }
            .subscribeOn(Schedulers.single())
            .subscribe({ }, { Timber.e(it) })
        )
    }

    companion object {

        /**
         * The input data holds only videoId. The tag added here is the key that
         * DownloadNotificationWorker.createRequest stores for its WorkInfo lookup when both
         * receive the same workerId.
         */
        fun createRequest(
            video: Video,
            networkType: NetworkType,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            // Unlike the notification request, this one passes the caller's networkType into its
            // Constraints builder.
            return OneTimeWorkRequest.Builder(DownloadVideoChunkWorker::class.java)
                .setInputData(Data.Builder()
                    .putString("videoId", video.id.toString())
                    .build()
                )
                .setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .build()
        }
    }
}

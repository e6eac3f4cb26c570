/*
 * Downloads the templates zip as background work and saves it to the local file named in the
 * stored template info. While bytes arrive, each progress callback queues a write of a percentage
 * into that stored info on one shared thread, then sends the updated info to the progress stream
 * and the notification handler. The response is turned into success, failure or retry by status
 * code or error type. A run attempt count above 3 fails at once without downloading. The companion
 * builds the one-time request with a network constraint, a tag and linear backoff.
 */
package blog.selmetec.android.data.workers.template.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.collections.FileDownloader
import app.download.DownloadService
import app.export2.ExportEventHandler
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Response
import app.state.ProgressTracker
import app.work.WorkRequest
import blog.selmetec.android.data.workers.BaseWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import template.TemplatesRepository

class TemplatesZipDownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val notification: ExportEventHandler,
    private val progress: ProgressTracker,
    private val templatesRepository: TemplatesRepository,
    private val downloadWithProgress: DownloadService
) : BaseWorker(context, params) {

    val disposables by lazy { CompositeDisposable() }

    /**
     * Progress is stored as a percentage, so 512 of 2048 bytes gives 25.0. Each call runs its own
     * read, update and write of the template info, one call at a time in call order.
     */
    private fun reportProgress(total: Long, downloadedBytes: Long) {
        disposables.add(
            Single.fromCallable { templatesRepository.getTemplateInfo().flatMap { tmpl ->
                val templateInfo = tmpl.copy(
                    zip = tmpl.zip.copy(downloadProgress = (downloadedBytes.toDouble() / total) * 100.toDouble())
                )
                templatesRepository.updateTemplateInfo(templateInfo)
                    .map { templateInfo }
            }.blockingGet() }.doOnSuccess {
                progress.userTemplateInfoUpdates().onNext(it)
                notification.onTemplateRemoved(it)
            }.subscribeOn(Schedulers.single())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    override fun createWork(): Single<Result> {
        // The count starts at 0, so runs 0 to 3 download and the fifth run fails.
        if (runAttemptCount > 3) {
            return Single.just(Result.failure())
        }
        return templatesRepository.getTemplateInfo().flatMap { templateInfo ->
            downloadWithProgress.downloadTemplates { downloadedBytes, total, _ ->
                reportProgress(total, downloadedBytes)
            }
                .subscribeOn(Schedulers.io())
                .filter { it.data != null }
                .toSingle()
                .map { it.data as Response<ResponseBody> }
                .doOnSuccess { response -> response.body()?.let { reportProgress(it.contentLength(), it.contentLength()) } }
                .map {
                    if (it.isSuccessful) {
                        // The file is written before success is returned, so success means the zip
                        // is on disk.
                        FileDownloader.writeResponseToFile(templateInfo.zip.localFile, it)
                        Result.success()
                    } else when (it.code()) {
                        // These responses will not improve on a retry
                        400, 401, 500 -> Result.failure()
                        else -> Result.retry()
                    }
                }
                .onErrorReturn {
                    // Network problems are retried, anything else fails the work
                    when (it) {
                        is ConnectException,
                        is SocketException,
                        is UnknownHostException,
                        is IOException -> Result.retry()
                        else -> Result.failure()
                    }
                }
        }.doOnDispose {
            disposables.dispose()
        }
    }

    companion object {
        fun buildRequest(
            networkType: NetworkType,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            // The input data is empty; the worker reads everything from the repository.
            val data = Data.Builder().build()
            return OneTimeWorkRequest.Builder(TemplatesZipDownloadWorker::class.java).apply {
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(networkType)
                        .build()
                )
                setInputData(data)
                // The tag lets callers find or cancel this work through the workerId.
                addTag(workerId.buildTagKey())
                // With linear backoff the waits grow by 10 seconds per attempt: 10, 20, 30.
                setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            }.build()
        }
    }
}

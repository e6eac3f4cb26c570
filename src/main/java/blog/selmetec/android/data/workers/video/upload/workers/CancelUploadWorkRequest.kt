/*
 * Asks the server to cancel an upload identified by its sync id, as a WorkManager one-time job.
 * createRequest stores the sync id in the input data, requires the network type NetworkTypes picks
 * for the video's user, and sets linear backoff. createWork reads the id back, calls CancelUpload
 * and maps the HTTP response to a WorkManager result. Only a successful cancel is logged;
 * connection-level exceptions lead to retry and other errors fail.
 */
package blog.selmetec.android.data.workers.video.upload.workers

import androidx.work.WorkManager

import analytics.EventLogger
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.video.Video
import app.selmetec.request.CancelUpload
import io.reactivex.rxjava3.core.Single
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import app.rx.bindings.NetworkTypes
import app.work.WorkRequest

class CancelUploadWorkRequest(
    context: Context,
    params: WorkerParameters,
    private val cancelUploadDataSource: CancelUpload,
    private val eventLogger: EventLogger
) : BaseWorker(context, params) {

  companion object {
    fun createRequest(video: Video, workerId: WorkRequest): OneTimeWorkRequest {
      // A null video.syncId is stored as null, which makes createWork fail at once without calling
      // the server.
      val input = Data.Builder()
          .putString("syncId", video.syncId)
          .build()
      // With LINEAR backoff of 10 seconds, each Result.retry() waits 10 s times the run attempt
      // count, so 10 s, 20 s, 30 s and so on.
      return OneTimeWorkRequest.Builder(CancelUploadWorkRequest::class.java)
          .setConstraints(
              androidx.work.Constraints.Builder().setRequiredNetworkType(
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
    val syncId = inputData.getString("syncId") ?: return Single.just(Result.failure())
    // firstOrError takes only the first emitted response; a source that completes empty raises
    // NoSuchElementException, which errorResult turns into failure.
    return cancelUploadDataSource.execute(syncId)
        .firstOrError()
        // 400, 401 and 500 responses are not retried
        .map { if (it.isSuccessful) Result.success() else if (it.code() == 401 || it.code() == 400 || it.code() == 500) Result.failure() else Result.retry() }
        .map { if(it is Result.Success) eventLogger.logUploadCanceled();it }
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

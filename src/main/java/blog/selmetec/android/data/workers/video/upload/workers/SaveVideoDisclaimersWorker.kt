/*
 * Sends a project's disclaimer acceptance to the server, keyed by the video's sync id.
 * createRequest takes a snapshot of the disclaimer fields and formats the project's last-modified
 * time into the input data. createWork rebuilds a `DisclaimerPayload` from those fields and calls
 * `SaveDisclaimerRequest` with the pair of sync id and payload. HTTP codes and exceptions are
 * turned into WorkManager success, failure or retry results. `syncId` is not set by createRequest,
 * so it has to arrive from earlier work, and on success it is passed on as output.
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
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.project.disclaimer.DisclaimerPayload
import app.selmetec.request.SaveDisclaimerRequest
import io.reactivex.rxjava3.core.Single
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.rx.bindings.NetworkTypes
import app.work.WorkRequest

class SaveVideoDisclaimersWorker(
    context: Context,
    params: WorkerParameters,
    private val saveDisclaimerDataSource: SaveDisclaimerRequest
) : BaseWorker(context, params) {

    companion object {

        /**
         * The network type the request needs is chosen from the video's user by `NetworkTypes`.
         */
        fun createRequest(
            project: Project,
            video: Video,
            workerId: WorkRequest
        ): OneTimeWorkRequest {

            // This gives ISO-8601 with milliseconds. For example, a `lastModifiedDate` of 0
            // formats as "1970-01-01T00:00:00.000Z". `Locale.US` keeps the digits ASCII whatever
            // the device locale is.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            // The 'Z' in the pattern is a literal, so the formatter must be set to UTC. Otherwise
            // local time would be labelled as UTC.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val creationDate = dateFormat.format(Date(project.lastModifiedDate))
            // The project must have a disclaimer, or this throws while the request is being built,
            // before anything is enqueued.
            val disclaimer = project.disclaimer!!

            val data = Data.Builder()
                .putString("disclaimerAttribute", disclaimer.disclaimerAttribute)
                .putString("creationDate", creationDate)
                .putString("deviceId", disclaimer.deviceId)
                .putString("language", disclaimer.language)
                .putString("platform", "android")
                .putString("username", disclaimer.username)
                .putString("disclaimerText", disclaimer.disclaimerText)
                .putString("videoId", video.id.toString())
                .build()

            return OneTimeWorkRequest.Builder(SaveVideoDisclaimersWorker::class.java)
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

    /**
     * Every field is required, and any missing key ends in failure without a network call.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        val disclaimerAttribute = inputData.getString("disclaimerAttribute")
            ?: return Single.just(ListenableWorker.Result.failure())
        val creationDate = inputData.getString("creationDate")
            ?: return Single.just(ListenableWorker.Result.failure())
        val deviceId = inputData.getString("deviceId")
            ?: return Single.just(ListenableWorker.Result.failure())
        val language = inputData.getString("language")
            ?: return Single.just(ListenableWorker.Result.failure())
        val platform = inputData.getString("platform")
            ?: return Single.just(ListenableWorker.Result.failure())
        val username = inputData.getString("username")
            ?: return Single.just(ListenableWorker.Result.failure())
        val disclaimerText = inputData.getString("disclaimerText")
            ?: return Single.just(ListenableWorker.Result.failure())
        // createRequest never writes this key, so it comes only from input that was merged in from
        // earlier work.
        val syncId = inputData.getString("syncId")
            ?: return Single.just(ListenableWorker.Result.failure())

        // The input keys are renamed to the payload's own field names here, such as
        // `disclaimerAttribute` to `confirmationAttribute`.
        val payload = DisclaimerPayload(
            confirmationAttribute = disclaimerAttribute,
            createDate = creationDate,
            deviceId = deviceId,
            language = language,
            platform = platform,
            userName = username,
            text = disclaimerText,
        )

        // Only the first emission is used. A stream that completes with no item raises
        // `NoSuchElementException`, which `errorToResult` turns into failure.
        return saveDisclaimerDataSource.execute(syncId to payload)
            .firstOrError()
            .map { response ->
                val outputData = Data.Builder()
                // For example, 400, 401 or 500 ends the work, while 404 or 503 falls to the last
                // branch and is retried under the linear backoff.
                when {
                    // The sync id is passed on so later work can keep using the same id.
                    response.isSuccessful -> ListenableWorker.Result.success(outputData.putString("syncId", syncId).build())
                    // Client and server errors are not retried
                    response.code() == 400 || response.code() == 401 || response.code() == 500 -> ListenableWorker.Result.failure()
                    else -> ListenableWorker.Result.retry()
                }
            }
            .onErrorReturn { throwable -> errorToResult(throwable) }
    }

    /**
     * Only connection-level exceptions are treated as temporary and retried. Any other error,
     * including parsing errors, ends the work.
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

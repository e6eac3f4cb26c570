/*
 * Uploads the consents file at path for the video identified by syncId, along with its resolution
 * and orientation, as one WorkManager step. A missing string input, or more than three earlier
 * attempts, fails at once. A successful response hands syncId to the next worker. Codes 401, 400
 * and 500 fail, while other codes and connectivity errors retry; any other error fails.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.network.api.RestDataSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException

class UploadVideoConsentsWorker(
    context: Context,
    parameters: WorkerParameters,
    private val restDataSource: RestDataSource
) : BaseWorker(context, parameters) {

    override fun performWork(): Single<Result> {
        val path = inputData.getString("path") ?: return Single.just(Result.failure())
        // The orientation input is an index into Orientation.values() and defaults to the first
        // constant when absent.
        val orientation = Orientation.values()[inputData.getInt("orientation", 0)]
        val syncId = inputData.getString("syncId") ?: return Single.just(
            Result.failure()
        )
        val resolution = inputData.getString("videoResolution") ?: return Single.just(
            Result.failure()
        )
        // MARK: - Give up after too many attempts
        if (runAttemptCount > 3) {
            // Runs with a count of 0 through 3 go ahead, so the fifth run fails.
            return Single.just(Result.failure())
        }
        return restDataSource.uploadConsents(
            syncId,
            resolution,
            orientation,
            File(path)
        ).subscribeOn(Schedulers.io()).map { response ->
            val builder = Data.Builder()
            // Only success carries output data; failure and retry pass none on.
            if (response.isSuccessful) {
                builder.putString("syncId", syncId)
                Result.success(builder.build())
            } else if (
                response.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                response.code() == HttpURLConnection.HTTP_BAD_REQUEST ||
                response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR
            ) {
                Result.failure()
            } else {
                Result.retry()
            }
        }.onErrorReturn { error ->
            if (error is ConnectException || error is UnknownHostException) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}

/*
 * Asks the server to cancel the upload named by the "syncId" input and turns the outcome into a
 * WorkManager result. A missing syncId fails at once without sending a request.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.WorkerParameters
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.network.api.RestDataSource
import io.reactivex.Single
import java.net.ConnectException
import java.net.UnknownHostException

class CancelUploadWorkRequest(
        context: Context,
        parameters: WorkerParameters,
        private val restDataSource: RestDataSource
) : BaseWorker(context, parameters) {

    override fun doWork(): Single<Result> {

        val syncId = inputData.getString("syncId")

        syncId?.let { id ->
            return restDataSource.cancelUpload(id)
                    .map {
                        if (it.isSuccessful) {
                            return@map Result.success()
                        } else if (it.code() == 401 || it.code() == 400 || it.code() == 500) {
                            return@map Result.failure()
                        } else {
                            return@map Result.retry()
                        }
                    }
                    .onErrorReturn {
                        // Only connection and host-lookup errors are retried; every other
                        // exception ends the work as a failure.
                        if (it is ConnectException || it is UnknownHostException) {
                            return@onErrorReturn Result.retry()
                        } else {
                            return@onErrorReturn Result.failure()
                        }
                    }
        }

        return Single.just(Result.failure())
    }
}

/*
 * Collects the eTag and part number of every upload part stored for the "videoId" input and sends
 * them with the "syncId" to the server's merge endpoint. It then maps the response to a work
 * result. Both the database read and the request are subscribed on the IO scheduler. On success
 * the syncId is put in the output Data, which WorkManager hands as input to work chained after
 * this one. A missing syncId fails without touching the database or the network.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.Notifier
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.domain.entities.api.UploadPart
import blog.storybox.android.network.api.RestDataSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * This worker asks the server to merge the uploaded chunks of a video.
 */
class MergeVideoUploadChunksWorker(
        context: Context,
        parameters: WorkerParameters,
        private val restDataSource: RestDataSource,
        private val databaseDataSource: ProjectDao,
        notificationDataSource: NotificationDataSource,
        uploadStateStore: Notifier,
) : BaseWorker(context, parameters) {

    override fun doWork(): Single<Result> {
        // A missing "videoId" reads as 0L and selects the upload requests stored under that id.
        val videoId = inputData.getLong("videoId", 0L)
        val syncId = inputData.getString("syncId")

        if (syncId != null) {
            return databaseDataSource.getAllUploadRequests(videoId)
                    .subscribeOn(Schedulers.io())
                    // Get the upload parts which contain their eTag
                    .map { it.map { part -> UploadPart(part.eTag!!, part.partNumber) } }
                    // Send a request to merge the chunks on the server
                    .flatMap {
                        return@flatMap  restDataSource.mergeUploadParts(syncId, it)
                                .subscribeOn(Schedulers.io())
                    }
                    // Map the response to a Work result
                    .map {
                        return@map if (it.isSuccessful) {
                            Result.success(
                                    Data.Builder()
                                            .putString("syncId",syncId)
                                            .build()
                            )
                        } else if (it.code() == 401 || it.code() == 400 || it.code() == 500) {
                            Result.failure()
                        } else {
                            Result.retry()
                        }
                    }
                    // Retry on connection errors, fail on any other error
                    .onErrorReturn {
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

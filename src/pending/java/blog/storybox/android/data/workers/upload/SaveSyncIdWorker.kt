/*
 * Stores the "syncId" and "uploadedSize" inputs on the video named by "videoId". It then forwards
 * syncId, uploadedSize and preSignedUrls as output Data, which WorkManager passes to work chained
 * after it. Without a syncId it fails at once, and any database error also yields failure.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import io.reactivex.Single

/**
 * This worker saves the syncId and the size of the already uploaded data
 */
class SaveSyncIdWorker(
        context: Context,
        parameters: WorkerParameters,
        private val databaseDataSource: ProjectDao
): BaseWorker(context, parameters) {

    override fun doWork(): Single<Result> {

        val syncId = inputData.getString("syncId")

        if (syncId != null) {
            // A missing size or id reads as 0L, and a missing preSignedUrls array becomes an empty
            // one, so the output always carries that key.
            val uploadedSize = inputData.getLong("uploadedSize", 0L)
            val videoId = inputData.getLong("videoId", 0L)
            val preSignedUrls = inputData.getStringArray("preSignedUrls") ?: emptyArray()

            return databaseDataSource.getVideo(videoId)
                    .flatMap {
                        // apply changes the loaded entity in place and returns it, so updateVideo
                        // saves that same object with both fields set.
                        it.apply {
                            this.syncId = syncId
                            this.transmittedSize = uploadedSize
                        }
                        databaseDataSource.updateVideo(it)
                    }
                    .map {
                        // The output repeats the input values rather than values read back from
                        // the database.
                        return@map Result.success(
                                Data.Builder()
                                        .putString("syncId", syncId)
                                        .putLong("uploadedSize", uploadedSize)
                                        .putStringArray("preSignedUrls", preSignedUrls)
                                        .build()
                        )
                    }
                    .onErrorReturn {
                        return@onErrorReturn Result.failure()
                    }
        } else {
            return Single.just(Result.failure())
        }
    }
}

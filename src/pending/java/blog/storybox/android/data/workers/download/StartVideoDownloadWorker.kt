/*
 * Prepares a stored video for download: it loads the video named by the "videoId" input and
 * deletes any file already at its local path. It then shows a downloading notification, gives the
 * video a fresh path in the video directory if it has none, and saves the row. Once more than
 * three retries have run, it gives up at once.
 */
package blog.storybox.android.data.workers.download

import android.content.Context
import androidx.work.WorkerParameters
import blog.storybox.android.Application
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.network.api.RestDataSource
import io.reactivex.Single
import org.apache.commons.io.FileUtils
import java.io.File

class StartVideoDownloadWorker(
        context: Context,
        parameters: WorkerParameters,
        private val notificationDataSource: NotificationDataSource,
        private val databaseDataSource: ProjectDao,
        restDataSource: RestDataSource
) : BaseWorker(context, parameters) {

    override fun doWork(): Single<Result> {
        // A missing "videoId" reads as 0, which is passed to getVideo unchanged.
        val id = inputData.getLong("videoId", 0)

        // runAttemptCount starts at 0, so attempts 0 through 3 do the work and the fifth attempt
        // fails without touching the database.
        return if (runAttemptCount > 3) {
            Single.just(Result.failure())
        } else {
            Single.just(Unit)
                    .flatMap { databaseDataSource.getVideo(id) }
                    .flatMap { video ->

                        // Remove any file already present at the video's local path
                        if (video.localPath?.isNotBlank() == true && File(video.localPath).exists()) {
                            FileUtils.forceDelete(File(video.localPath))
                        }

                        notificationDataSource.notifyDownloading(true, video)


                        // Set video download location
                        if (video.localPath.isNullOrBlank()) {
                            // A non-blank path is kept even though its file was just deleted, so
                            // only videos without a path get a new name of the form
                            // <currentTimeMillis>.mp4.
                            video.localPath = File(Application.Keys.videoDirectory, "${System.currentTimeMillis()}.mp4").absolutePath
                        }
                        databaseDataSource.updateVideo(video)
                                .map { video }
                    }
                    .map {
                        return@map Result.success()
                    }
        }
    }
}

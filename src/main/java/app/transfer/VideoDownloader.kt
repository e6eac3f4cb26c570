/*
 * Manages a video's local copy through the repository and WorkManager. download deletes the local
 * file, cancels tagged download work, logs a deletion and resets the status to NONE. upload marks
 * the video IN_PROGRESS, then enqueues a unique start, chunk and finish chain alongside a
 * notification chain. Each status change is saved before the video is pushed to the progress
 * tracker, so observers only see stored states.
 */
package app.transfer

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import analytics.EventLogger
import app.rx.bindings.NetworkTypes
import app.state.ProgressTracker
import app.video.storage.VideoRepository
import app.work.VideoDownloadRequest
import app.work.WorkType
import blog.selmetec.android.data.workers.video.download.workers.DownloadNotificationWorker
import blog.selmetec.android.data.workers.video.download.workers.DownloadVideoChunkWorker
import blog.selmetec.android.data.workers.video.download.workers.FinishVideoDownloadWorker
import blog.selmetec.android.data.workers.video.download.workers.StartVideoDownloadWorker
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import files.FileUtils
import io.reactivex.rxjava3.core.Single

class VideoDownloader(
    private val eventLogger: EventLogger,
    private val context: Context,
    private val videoRepository: VideoRepository,
    private val progress: ProgressTracker,
): VideoTransfer {

    /**
     * Deletion runs only when the Single is subscribed. The emitted update comes from a fresh
     * repository read after the save, not from the passed-in copy.
     */
    override fun download(video: Video): Single<Unit> {
        return Single.fromCallable { deleteVideoFiles(video) }
            .flatMap {
                videoRepository.updateVideo(video.copy(asset = video.asset.copy(downloadStatusType = SyncStatusType.NONE)))
                    .flatMap {
                        videoRepository.getVideoById(video.id)
                            .doOnSuccess { progress.videoUpdates().onNext(it) }
                    }
                    .map { }
            }
    }

    override fun upload(video: Video): Single<Unit> {
        // This is saved first, so the IN_PROGRESS state is stored before any worker is enqueued.
        val modified = video.copy(asset = video.asset.copy(downloadStatusType = SyncStatusType.IN_PROGRESS))

        return videoRepository.updateVideo(modified)
            .map { modified }
            .doOnSuccess {
                progress.videoUpdates().onNext(it)
                // Both requests use the video id with a different WorkType, and each one's name
                // key names its own unique chain.
                val workFile = VideoDownloadRequest(WorkType.WORK, id = modified.id)
                val notificationFile = VideoDownloadRequest(WorkType.NOTIFICATION, id = modified.id)
                progress.videoUpdates().onNext(it)

                // APPEND_OR_REPLACE appends to an existing chain with this name, or replaces that
                // chain if it failed or was cancelled. Within the chain, start, chunk and finish
                // run in that order.
                val connect = WorkManager.getInstance(context).beginUniqueWork(
                    workFile.buildNameKey(),
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    StartVideoDownloadWorker.FACTORY.create(
                        modified,
                        NetworkTypes.getNetworkType(modified.user),
                        workFile,
                    )
                )
                    .then(
                        DownloadVideoChunkWorker.createRequest(
                            modified,
                            NetworkTypes.getNetworkType(modified.user),
                            workFile,
                        )
                    )
                    .then(FinishVideoDownloadWorker.FACTORY.create(modified, workFile))
                val notify = WorkManager.getInstance(context).beginUniqueWork(
                    notificationFile.buildNameKey(),
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    DownloadNotificationWorker.createRequest(modified, workFile, notificationFile)
                )
                // Clears records of finished work before the new chains are enqueued.
                WorkManager.getInstance(context).pruneWork()

                // Both unique chains are enqueued in one call, and neither chain waits on the
                // other.
                WorkContinuation.combine(
                    listOf(
                        notify,
                        connect,
                    )
                ).enqueue()
            }
            .map { }
    }

    private fun deleteVideoFiles(v: Video) {
        if (v.asset.localFile.exists()) FileUtils.deleteFile(v.asset.localFile)

        // Cancels queued or running work that carries this video's download tag.
        WorkManager.getInstance(context)
            .cancelAllWorkByTag(VideoDownloadRequest(WorkType.WORK, v.id).buildTagKey())

        /* Analytic Events */
        eventLogger.logDeletion()
    }
}

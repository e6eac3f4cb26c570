/*
 * Starts and cancels a video upload as chains of WorkManager jobs. loadPreview marks the asset
 * IN_PROGRESS, saves it and publishes it on the progress tracker. It then enqueues one named
 * chain: start, save sync id, one job per file chunk, merge, optional consent and disclaimer jobs,
 * and completion. A separate named notification job is combined with that chain. loadThumbnail
 * cancels the tagged work, enqueues a cancel job, resets the status to NONE with no syncId, then
 * publishes the reloaded video. isReady queries the same tag, and the nested Function and Consumer
 * classes are the RxJava steps of these flows.
 */
package video

import android.content.Context
import app.project.data.ProjectRepository
import app.state.ProgressTracker
import app.video.storage.VideoContentResolver
import app.work.FileChunkReader
import app.work.VideoUploadRequest
import app.work.WorkType
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import blog.selmetec.android.data.workers.video.upload.workers.CancelUploadWorkRequest
import blog.selmetec.android.data.workers.video.upload.workers.CompleteVideoUploadWorker
import blog.selmetec.android.data.workers.video.upload.workers.MergeVideoUploadChunksWorker
import blog.selmetec.android.data.workers.video.upload.workers.SaveSyncIdWorker
import blog.selmetec.android.data.workers.video.upload.workers.SaveVideoDisclaimersWorker
import blog.selmetec.android.data.workers.video.upload.workers.StartUploadVideoWorker
import blog.selmetec.android.data.workers.video.upload.workers.UploadNotificationWorker
import blog.selmetec.android.data.workers.video.upload.workers.UploadVideoChunkWorker
import blog.selmetec.android.data.workers.video.upload.workers.UploadVideoConsentsWorker
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class VideoUploadManager(
    private val context: Context,
    private val videoContentResolver: VideoContentResolver,
    private val projectContentResolver: ProjectRepository,
    private val progress: ProgressTracker,
) : VideoTasks {

    /**
     * The tag comes from a WORK-type request for the video id, the same key isReady queries.
     */
    private fun cancelUploadWork(video: Video) {
        val workId = VideoUploadRequest(WorkType.WORK, video.id).buildTagKey()
        WorkManager.getInstance(context)
            .cancelAllWorkByTag(workId)
    }

    override fun loadThumbnail(video: Video): Single<Unit> {
        // The steps run in order: cancel tagged work, reload and enqueue a cancel job, save the
        // reset copy, then reload and publish.
        return loadMetadata(video)
            .flatMap(CancelUploadFunction(video, this))
            .flatMap {
                // The reset copy is built from the video argument; the video reloaded by
                // CancelUploadFunction is not used here.
                val asset = video.asset.copy(
                    uploadStatusType = SyncStatusType.NONE,
                )

                val tmpVideo = video.copy(syncId = null, asset = asset)

                videoContentResolver
                    .updateVideo(tmpVideo)
                    .flatMap(ReloadVideoFunction(this, video))
            }
            .map { progress.videoUpdates().onNext(it) }
    }

    override fun loadPreview(video: Video): Single<Unit> {
        val asset = video.asset.copy(
            uploadStatusType = SyncStatusType.IN_PROGRESS,
        )

        // Every worker request below receives tmpVideo, which carries the IN_PROGRESS status.
        val tmpVideo = video.copy(asset = asset)

        return videoContentResolver
            .updateVideo(tmpVideo)
            .map(VideoPassthroughFunction(tmpVideo))
            .doOnSuccess { medifor ->
                val emitter = progress.videoUpdates()
                emitter.onNext(medifor)
                // The WORK request names and tags the upload chain. The NOTIFICATION request names
                // a separate unique chain, whose worker also receives requestTask.
                val requestTask = VideoUploadRequest(WorkType.WORK, medifor.id)

                val requestNotif = VideoUploadRequest(WorkType.NOTIFICATION, medifor.id)

                // blockingGet runs on whichever thread runs doOnSuccess. Any failure, including a
                // null projectId hitting !! or a failed cast, gives null, which only drops the
                // consent and disclaimer steps.
                val project = try {
                    projectContentResolver.getProjectById(tmpVideo.projectId!!).blockingGet() as Project
                } catch (e: Throwable) {
                    null
                }

                // Under APPEND_OR_REPLACE, if a chain with this name is still pending, the new
                // work is appended after it. If that chain failed or was cancelled, it is
                // replaced.
                var workers = WorkManager.getInstance(context)
                    .beginUniqueWork(
                        requestTask.buildNameKey(),
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        StartUploadVideoWorker.createRequest(context, tmpVideo, requestTask)
                    )
                    .then(SaveSyncIdWorker.createRequest(tmpVideo, requestTask))

                // A null localPath is passed as an empty string. For example, 3 chunks adds jobs
                // 0, 1 and 2, each starting after the previous one. If the count is 0, merge
                // follows the save-sync-id step directly.
                val chunkCount = FileChunkReader.countChunks(tmpVideo.asset.localPath ?: "")

                for (index in 0 until chunkCount) {
                    workers = workers.then(UploadVideoChunkWorker.createRequest(tmpVideo, index, requestTask))
                }

                workers = workers.then(MergeVideoUploadChunksWorker.createRequest(tmpVideo, requestTask))

                // The non-deleted consents of all scenes, flattened into one list
                if (project != null && project.scenes.flatMap { scene -> scene.consents.filter { !it.deleted } }.isNotEmpty()) {
                    // This job is added only when some scene has at least one consent that is not
                    // deleted.
                    workers = workers.then(UploadVideoConsentsWorker.createRequest(context, project, tmpVideo, requestTask))
                }


                if (project != null && project.disclaimer != null) {
                    // This job is added only when the project has a disclaimer.
                    workers = workers.then(SaveVideoDisclaimersWorker.createRequest(project, tmpVideo, requestTask))
                }

                // Completion is always the last step, whichever optional steps were added.
                workers = workers.then(CompleteVideoUploadWorker.createRequest(tmpVideo, requestTask))

                // The notification job has its own unique name, so it is not a step inside the
                // upload chain.
                val notification = WorkManager.getInstance(context)
                    .beginUniqueWork(
                        requestNotif.buildNameKey(),
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        UploadNotificationWorker.createRequest(tmpVideo, requestTask, requestNotif)
                    )

                // This removes finished work records from WorkManager's database before the new
                // chains are enqueued.
                WorkManager.getInstance(context)
                    .pruneWork()

                // The returned Operation is not awaited, so the Single succeeds as soon as enqueue
                // is requested.
                WorkContinuation.combine(listOf(notification, workers)).enqueue()
            }
            .map(NoOpVideoFunction)
    }

    /**
     * fromCallable defers the cancellation until the Single is subscribed.
     */
    override fun loadMetadata(video: Video): Single<Unit> {
        return Single.fromCallable { cancelUploadWork(video) }
    }

    /**
     * get() blocks until WorkManager answers. The result is true while any tagged job is enqueued,
     * blocked or running, and false when no tagged work exists.
     */
    override fun isReady(video: Video): Boolean {
        val workInfos = WorkManager.getInstance(context)
            .getWorkInfosByTag(VideoUploadRequest(WorkType.WORK, video.id).buildTagKey()).get()

        return workInfos.any { !it.state.isFinished }
    }

    /**
     * Reloads the video by id and emits it. If the reload fails, no cancel job is enqueued and the
     * error propagates.
     */
    private class CancelUploadFunction(
        private val video: Video,
        private val manager: VideoUploadManager
    ) : Function<Unit, SingleSource<Video>> {

        private class CancelUploadConsumer(
            private val manager: VideoUploadManager,
            private val request: VideoUploadRequest
        ) : Consumer<Video> {
            /**
             * The cancel job is unique under the CANCEL_WORK request's name and is built from the
             * freshly loaded video.
             */
            override fun accept(it: Video) {
                WorkManager.getInstance(manager.context)
                    .beginUniqueWork(request.buildNameKey(), ExistingWorkPolicy.APPEND_OR_REPLACE, CancelUploadWorkRequest.createRequest(it, request))
                    .enqueue()
            }
        }
        override fun apply(it: Unit): SingleSource<Video> {
            val request = VideoUploadRequest(WorkType.CANCEL_WORK, video.id)
            return manager.videoContentResolver.getVideoById(video.id)
                .doOnSuccess(CancelUploadConsumer(manager, request))
        }
    }

    private class ReloadVideoFunction(private val manager: VideoUploadManager, private val video: Video) :
        Function<Unit, SingleSource<Video>> {
        override fun apply(it: Unit): SingleSource<Video> {
            // This re-reads by id so that the published value is what storage now holds.
            return manager.videoContentResolver.getVideoById(video.id)
        }
    }

    /**
     * Discards the Unit and emits the fixed video it was built with.
     */
    private class VideoPassthroughFunction(private val video: Video) : Function<Unit, Video> {
        override fun apply(it: Unit): Video {
            return video
        }
    }

    /**
     * Discards the Video and returns Unit, which makes the chain a Single<Unit>.
     */
    private object NoOpVideoFunction : Function<Video, Unit> {
        override fun apply(it: Video) {
        }
    }
}

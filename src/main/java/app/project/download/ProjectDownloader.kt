/*
 * Works out which assets of a project still need downloading and schedules them as WorkManager
 * jobs. load gathers the default music and the media of each scene in position order, plus the
 * audio overlay assets. It keeps those that are incomplete, missing on disk or invalid videos and
 * that have a remote URL. When any remain, it builds a unique chain of a start worker, one
 * download worker per asset and a finish worker, then combines that chain with a separately named
 * notification worker. hasPendingWork queries the same work tag to decide whether to announce the
 * download.
 */
package app.project.download

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import app.rx.bindings.NetworkTypes
import blog.selmetec.android.data.workers.project.download.workers.DownloadAssetWorker
import blog.selmetec.android.data.workers.project.download.workers.FinishDownloadWorker
import blog.selmetec.android.data.workers.project.download.workers.ProjectDownloadNotificationWorker
import blog.selmetec.android.data.workers.project.download.workers.StartProjectDownloadWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.scene.SceneType
import app.collections.ListUtils
import app.export2.ExportEventHandler
import io.reactivex.rxjava3.core.Single
import logging.Logger
import app.work.IsoFileValidator
import app.work.ProjectDownloadRequest
import app.work.WorkType

/**
 * Downloads any missing assets of a [Project] through chained work requests.
 */

class ProjectDownloader(
    private val context: Context,
    private val notification: ExportEventHandler
) : ProjectLoader {

    /**
     * Sorts scenes by ascending position so that their assets are queued in that order.
     */
    private class ScenePositionComparator : Comparator<Scene> {
        override fun compare(o1: Scene, o2: Scene) = compareValues(o1.position, o2.position)
    }

    /**
     * Only scenes of type SCENE contribute assets; other scene types are dropped before
     * collection.
     */
    private object SceneTypeFilter {
        fun isSceneType(scene: Scene) = scene.sceneType == SceneType.SCENE
    }

    private object SceneContentCollector {
        /**
         * Gathers the contents of consents and takes, then the selected take and the placeholder
         * image, both passed through toListOrEmpty before they are added.
         */
        fun collectAssetUrls(scene: Scene): List<Asset> {
            val list: MutableList<Asset> = ArrayList()
            list.addAll(scene.consents.map { it.content })
            list.addAll(scene.takes.map { it.content })
            list.addAll(ListUtils.toListOrEmpty(scene.selectedTake).map { it.content })
            list.addAll(ListUtils.toListOrEmpty(scene.placeholderImage))
            return list
        }
    }

    private object RemoteUrlMapper {
        /**
         * A missing remote URL becomes an empty string so that the log line can join every asset.
         */
        fun remoteUrlOf(asset: Asset) = asset.remoteUrl ?: ""
    }

    override fun load(project: Project): Single<Unit> {
        // The work runs inside fromCallable, so nothing is collected or enqueued until the Single
        // is subscribed, and the blocking hasPendingWork call runs on the subscriber's thread.
        return Single.fromCallable {
            // collect distinct assets of the default music and of the scenes sorted by position
            val scenesAssets = (ListUtils.toListOrEmpty(project.templateDefaultMusic) +
                project.scenes
                    .asSequence()
                    .sortedWith(ScenePositionComparator())
                    .filter(SceneTypeFilter::isSceneType)
                    .map(SceneContentCollector::collectAssetUrls)
                    .flatten())
                .distinctBy { it.id }
                .filter {
                    // Keep assets whose download is not completed,
                    // whose local file does not exist,
                    // or videos whose local file is not a valid video
                    it.downloadStatusType != SyncStatusType.COMPLETED ||
                        !it.localFile.exists() || it.type == AssetType.VIDEO && !IsoFileValidator.isValidVideo(it.localFile)
                }
                .filter { !it.remoteUrl.isNullOrBlank() }
                .toList()

            // Overlay assets skip the video validity check and are deduplicated only among
            // themselves, so an asset shared with a scene can end up in both lists.
            val audioOverlaysAssets = project.audioOverlays
                .distinctBy { it.asset.id }
                .asSequence()
                .map(AudioOverlay::asset)
                .toList()
                .filter {
                    it.downloadStatusType != SyncStatusType.COMPLETED || !it.localFile.exists()
                }
                .filter { !it.remoteUrl.isNullOrBlank() }

            val assets = scenesAssets + audioOverlaysAssets

            // When there is nothing to fetch, no work is scheduled and the Single still emits
            // Unit.
            if (assets.isNotEmpty()) {
                Logger.log("Attempt to download resources success ${assets.joinToString(", ", transform = RemoteUrlMapper::remoteUrlOf)}")
                // notify only when no download work of the project is still running
                if (!hasPendingWork(project)) {
                    notification.onProjectPublished(true, project)
                }

                // Both requests share the project id but differ in work type, which gives the
                // download chain and the notification worker separate unique names.
                val workRequestInfo = ProjectDownloadRequest(WorkType.WORK, project.id)
                val notificationRequestInfo = ProjectDownloadRequest(WorkType.NOTIFICATION, project.id)

                // REPLACE cancels any earlier chain under the same name, so calling load again
                // starts over from the start worker.
                var pipeline = WorkManager.getInstance(context)
                    .beginUniqueWork(
                        workRequestInfo.buildNameKey(),
                        ExistingWorkPolicy.REPLACE,
                        StartProjectDownloadWorker.buildRequest(project, workRequestInfo)
                    )

                // each asset download runs after the previous one
                assets.map {
                    // The network type for each asset request is taken from the project's user.
                    DownloadAssetWorker.buildRequest(
                        project.id,
                        it,
                        NetworkTypes.getNetworkType(project.user),
                        workRequestInfo
                    )
                }.forEach {
                    pipeline = pipeline.then(it)
                }

                // The finish worker depends on the last download step, so it runs only after the
                // whole sequence succeeds.
                val downloadPipeline = pipeline.then(FinishDownloadWorker.buildRequest(project, workRequestInfo))

                val notificationPipeline = WorkManager.getInstance(context).beginUniqueWork(
                    notificationRequestInfo.buildNameKey(),
                    ExistingWorkPolicy.REPLACE,
                    ProjectDownloadNotificationWorker.buildRequest(
                        project.id,
                        workRequestInfo,
                        notificationRequestInfo
                    )
                ).also {
                    // pruneWork removes finished work records from WorkManager's database once the
                    // notification chain has been begun.
                    WorkManager.getInstance(context).pruneWork()
                }

                // combine joins the notification and download chains into one continuation, so a
                // single enqueue schedules both.
                WorkContinuation
                    .combine(listOf(notificationPipeline, downloadPipeline))
                    .enqueue()
            }
        }
    }

    /**
     * Blocks on the future returned by getWorkInfosByTag, so it must run off the main thread; an
     * empty result gives false.
     */
    fun hasPendingWork(project: Project): Boolean {
        // true if any download work tagged for the project is not finished
        return WorkManager
            .getInstance(context)
            .getWorkInfosByTag(
                ProjectDownloadRequest(WorkType.WORK, project.id).buildTagKey()
            ).get().any { !it.state.isFinished }
    }
}

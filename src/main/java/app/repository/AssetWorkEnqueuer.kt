/*
 * Turns a save or load request into WorkManager chains for the current user's assets. Each method
 * takes the first user emitted by the session and builds a unique work chain named from a per-user
 * request key. It also builds a separate unique notification chain, then combines the two and
 * enqueues both. The returned Single emits Unit once enqueuing has been requested, not when the
 * work finishes.
 */
package app.repository

import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Observable
import android.content.Context

import app.assets2.AssetCategory
import app.data.userinfo.UserInfoRepository
import app.work.AssetDownloadRequest
import app.work.AssetRequest
import app.work.WorkType

import blog.selmetec.android.data.workers.asset.workers.AssetDownloadNotificationWorker
import blog.selmetec.android.data.workers.asset.workers.DownloadAssetWorker
import blog.selmetec.android.data.workers.asset.workers.FinishDownloadResourcesWorker
import blog.selmetec.android.data.workers.asset.workers.FinishFetchResourcesWorker
import blog.selmetec.android.data.workers.asset.workers.GetResourcesAndSaveWorker
import blog.selmetec.android.data.workers.asset.workers.ParseLutsWorker
import blog.selmetec.android.data.workers.asset.workers.StartDownloadResourcesWorker

import io.reactivex.rxjava3.core.Single

import java.util.UUID

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkContinuation
import androidx.work.WorkManager

class AssetWorkEnqueuer constructor(
    private val session: UserInfoRepository,
    private val context: Context
) : ItemRepository {

    /**
     * Downloads the assets with the given ids. A start step runs first, then one
     * DownloadAssetWorker per id side by side, then ParseLutsWorker, then
     * FinishDownloadResourcesWorker. The Single fails if the session completes without emitting a
     * user.
     */
    override fun save(ids: List<UUID>): Single<Unit> =
        (session.get() as Observable<User>).firstOrError().map { user ->
            val type = AssetDownloadRequest(WorkType.WORK, user.id)
            val notificationType = AssetDownloadRequest(WorkType.NOTIFICATION, user.id)
            // REPLACE cancels any unfinished chain already queued under the same name. A repeated
            // call whose key matches therefore restarts the chain instead of adding a second one.
            WorkManager.getInstance(context).beginUniqueWork(
                type.buildNameKey(),
                ExistingWorkPolicy.REPLACE,
                StartDownloadResourcesWorker.createRequest(type)
            )
                .then(ids.map { DownloadAssetWorker.createRequest(it, user, type) })
                .then(ParseLutsWorker.createRequest(type))
                .then(FinishDownloadResourcesWorker.createRequest(type))
                .also { workContinuation ->
                    val notficationWork = WorkManager.getInstance(context).beginUniqueWork(
                        notificationType.buildNameKey(),
                        ExistingWorkPolicy.REPLACE,
                        AssetDownloadNotificationWorker.FACTORY.create(type, notificationType)
                    )
                    // pruneWork clears finished work records from WorkManager's database before
                    // the new chains are queued.
                    WorkManager.getInstance(context).pruneWork()
                    WorkManager.getInstance(context).pruneWork()
                    // combine joins the notification chain and the asset chain, so the single
                    // enqueue call queues both of them.
                    WorkContinuation.combine(listOf(notficationWork, workContinuation))
                        .enqueue()
                }
        }

    /**
     * Fetches resources for every AssetCategory value with one GetResourcesAndSaveWorker each.
     * These run in parallel after the start step and are followed by FinishFetchResourcesWorker;
     * no ids are needed.
     */
    override fun load(): Single<Unit> =
        (session.get() as Observable<User>).firstOrError().map { user ->
            val type = AssetRequest(WorkType.WORK, user.id)
            val notificationType = AssetRequest(WorkType.NOTIFICATION, user.id)
            // As in save, REPLACE restarts a pending chain with the same name rather than queuing
            // a second one.
            WorkManager.getInstance(context).beginUniqueWork(
                type.buildNameKey(),
                ExistingWorkPolicy.REPLACE,
                StartDownloadResourcesWorker.createRequest(type)
            ).then(
                AssetCategory.values()
                    .map { GetResourcesAndSaveWorker.createRequest(it, user, type) }
            )
                .then(FinishFetchResourcesWorker.createRequest(type))
                .also { workContinuation ->
                    val notificationWork = WorkManager.getInstance(context).beginUniqueWork(
                        notificationType.buildNameKey(),
                        ExistingWorkPolicy.REPLACE,
                        AssetDownloadNotificationWorker.FACTORY.create(type, notificationType)
                    )
                    WorkManager.getInstance(context).pruneWork()
                    WorkManager.getInstance(context).pruneWork()
                    WorkContinuation.combine(listOf(notificationWork, workContinuation))
                        .enqueue()
                }
        }

}

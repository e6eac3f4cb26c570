package app.repository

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

import q3.f_2
import q3.w_2
import q3.y_2

/**
 * Queues asset work chains plus a companion notification chain for the first emitted user.
 */
class AssetWorkEnqueuer constructor(
    private val session: UserInfoRepository,
    private val context: Context
) : ItemRepository {

    /**
     * firstOrError fails with NoSuchElementException if the user source completes without
     * emitting.
     */
    override fun save(ids: List<UUID>): Single<Unit> =
        session.get().firstOrError().o { user ->
            val type = AssetDownloadRequest(WorkType.WORK, user.id)
            // Shares user.id with the work request and differs only in WorkType, giving the
            // notification chain its own name key.
            val notificationType = AssetDownloadRequest(WorkType.NOTIFICATION, user.id)
            // REPLACE means a newer chain started under the same name key supersedes a pending
            // one.
            y_2.f(context).b(
                type.buildNameKey(),
                f_2.REPLACE,
                StartDownloadResourcesWorker.createRequest(type)
            )
                .d(ids.map { DownloadAssetWorker.createRequest(it, user, type) })
                .e(ParseLutsWorker.createRequest(type))
                .e(FinishDownloadResourcesWorker.createRequest(type))
                .also { workContinuation ->
                    val notficationWork = y_2.f(context).b(
                        notificationType.buildNameKey(),
                        f_2.REPLACE,
                        AssetDownloadNotificationWorker.FACTORY.create(type, notificationType)
                    )
                    y_2.f(context).i()
                    y_2.f(context).i()
                    // The notification chain and the work chain are passed together, and the
                    // notification worker is built from both request types.
                    w_2.a(listOf(notficationWork, workContinuation))
                        .c()
                }
        }

    /**
     * Builds one GetResourcesAndSaveWorker request for each AssetCategory value, followed by a
     * single finishing worker.
     */
    override fun load(): Single<Unit> =
        session.get().firstOrError().o { user ->
            val type = AssetRequest(WorkType.WORK, user.id)
            val notificationType = AssetRequest(WorkType.NOTIFICATION, user.id)
            y_2.f(context).b(
                type.buildNameKey(),
                f_2.REPLACE,
                StartDownloadResourcesWorker.createRequest(type)
            ).d(
                AssetCategory.values()
                    .map { GetResourcesAndSaveWorker.createRequest(it, user, type) }
            )
                .e(FinishFetchResourcesWorker.createRequest(type))
                .also { workContinuation ->
                    val notificationWork = y_2.f(context).b(
                        notificationType.buildNameKey(),
                        f_2.REPLACE,
                        AssetDownloadNotificationWorker.FACTORY.create(type, notificationType)
                    )
                    y_2.f(context).i()
                    y_2.f(context).i()
                    w_2.a(listOf(notificationWork, workContinuation))
                        .c()
                }
        }

}

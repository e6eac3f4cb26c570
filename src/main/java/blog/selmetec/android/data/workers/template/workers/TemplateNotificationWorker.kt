/*
 * Runs as a WorkManager job paired with another template job, keeping the stored template and the
 * user notification in step with it. buildRequest stores the other job's tag under "tag", and
 * getWorkInfoLiveData reads it back to observe that job, while this request carries the
 * notificationWorkerId tag. showNotification and hideNotification each save a copy with a new zip
 * status, push it to the progress stream, then call the event handler.
 */
package blog.selmetec.android.data.workers.template.workers

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters

import blog.selmetec.android.data.workers.BaseNotificationWorker
import blog.selmetec.data.cdm.project.UserTemplateInfo
import blog.selmetec.data.database.dao.asset.SyncStatusType

import app.export2.ExportEventHandler

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import logging.Logger

import app.state.ProgressTracker

import template.TemplatesRepository

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.work.WorkRequest

class TemplateNotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val userTemplatesRepository: TemplatesRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseNotificationWorker<UserTemplateInfo>(context, params) {

    companion object {

        fun buildRequest(
            userId: String,
            workerId: WorkRequest,
            notificationWorkerId: WorkRequest
        ): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(TemplateNotificationWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .build()
                )
                .setInputData(
                    Data.Builder()
                        .putString("userId", userId)
                        .putString("tag", workerId.buildTagKey())
                        .build()
                )
                .addTag(notificationWorkerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }

    override fun showNotification(data: UserTemplateInfo) {
        try {
            // Only the zip's status changes, to NONE; the profiles and templates structure stay as
            // stored.
            val template = data.copy(
                zip = data.zip.copy(
                    downloadStatusType = SyncStatusType.NONE
                )
            )
            // The save is awaited before publishing, so userTemplateInfoUpdates only sees a state
            // that is already stored.
            userTemplatesRepository.saveTemplateInfo(template).blockingGet()
            progress.userTemplateInfoUpdates().onNext(template)
            notification.onTemplateReady(data)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    override fun hideNotification(data: UserTemplateInfo) {
        try {
            // The zip is marked ERROR and its progress is reset to 0.0, so a later read shows a
            // failed download with no partial progress.
            val template = data.copy(
                zip = data.zip.copy(
                    downloadStatusType = SyncStatusType.ERROR,
                    downloadProgress = 0.0
                )
            )
            userTemplatesRepository.saveTemplateInfo(template).blockingGet()
            progress.userTemplateInfoUpdates().onNext(template)
            notification.onTemplateAdded(data)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    override fun createForegroundInfo(): ForegroundInfo {
        // Blocks until the repository returns. The user id's hash is the notification id, so the
        // same user always gets the same id.
        val template = getUserSingle().blockingGet()
        return ForegroundInfo(
            template.user.id.hashCode(),
            notification.buildTemplateNotification(template)
        )
    }

    override fun getUserSingle(): Single<UserTemplateInfo> {
        return userTemplatesRepository.getTemplateInfo()
    }

    /**
     * The !! throws if "tag" is absent, but requests from buildRequest always carry it.
     */
    override fun getWorkInfoLiveData() = WorkManager.getInstance(context).getWorkInfosByTagLiveData(
        inputData.getString("tag")!!
    )
}

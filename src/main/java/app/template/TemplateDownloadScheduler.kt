/*
 * Fetches the user's template record and, on success, queues the template download chain and a
 * notification job for that user. The download chain runs start, zip download once the network is
 * connected, then extraction, each step after the previous one succeeds. Each chain is unique work
 * under a name built from its request. The returned Single emits Unit once the work is enqueued.
 */
package app.template

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import app.work.TemplatesRequest
import app.work.WorkType
import blog.selmetec.android.data.workers.template.workers.ExtractsTemplatesZipDownloadWorker
import blog.selmetec.android.data.workers.template.workers.StartTemplateDownloadWorker
import blog.selmetec.android.data.workers.template.workers.TemplateNotificationWorker
import blog.selmetec.android.data.workers.template.workers.TemplatesZipDownloadWorker
import template.UserTemplateRepository

class TemplateDownloadScheduler(
    private val templatesRepository: UserTemplateRepository,
    private val context: Context
) : TemplateDownloadCoordinator {

    override fun schedule() = templatesRepository.getUserTemplate()
        .doOnSuccess {
            val workRequest = TemplatesRequest(WorkType.WORK, it.user.id)
            val notificationRequest = TemplatesRequest(WorkType.NOTIFICATION, it.user.id)
            val workManager = WorkManager.getInstance(context)

            // APPEND_OR_REPLACE appends to pending work with this name, or replaces it if that
            // work failed or was cancelled.
            val workContinuation: WorkContinuation =
                workManager
                    .beginUniqueWork(
                        workRequest.buildNameKey(),
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        StartTemplateDownloadWorker.buildRequest(workRequest)
                    )
                    .then(TemplatesZipDownloadWorker.buildRequest(NetworkType.CONNECTED, workRequest))
                    .then(ExtractsTemplatesZipDownloadWorker.buildRequest(workRequest))

            val notificationContinuation: WorkContinuation =
                WorkManager.getInstance(context)
                    .beginUniqueWork(
                        notificationRequest.buildNameKey(),
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        TemplateNotificationWorker.buildRequest(it.user.id, workRequest, notificationRequest)
                    )

            // Removes finished work records; nothing is enqueued yet, so the chains built here are
            // unaffected.
            WorkManager
                .getInstance(context)
                .pruneWork()

            // Enqueues both chains together as one combined continuation.
            WorkContinuation.combine(listOf(notificationContinuation, workContinuation))
                .enqueue()
        }
        .map { }
}

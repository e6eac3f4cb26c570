/*
 * Runs as a WorkManager job that resets the stored template to a fresh in-progress state and
 * removes its local files. createWork reads the template info and reports it removed. It then
 * writes a copy whose zip, profiles and templates structure are IN_PROGRESS at progress 0.0,
 * reloads the saved copy, deletes its three local files and maps the result to success.
 * buildRequest creates the one-time request that runs this worker, tagged from the given
 * WorkRequest.
 */
package blog.selmetec.android.data.workers.template.workers

import android.content.Context

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.database.dao.asset.SyncStatusType

import app.export2.ExportEventHandler

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import template.TemplatesRepository

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest

import app.work.WorkRequest

class StartTemplateDownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val notification: ExportEventHandler,
    private val templatesRepository: TemplatesRepository
) : BaseWorker(context, params) {

    companion object {

        /**
         * No constraints and empty input data are set, and the tag from workerId.buildTagKey()
         * lets WorkManager queries by tag find this request. Linear backoff grows the retry delay
         * by 10 seconds per attempt: 10, 20, 30 seconds and so on.
         */
        fun buildRequest(workerId: WorkRequest): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(StartTemplateDownloadWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .build()
                )
                .setInputData(Data.Builder().build())
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        // Past three attempts the repository is not touched and Result.failure() is returned at once, so
        // retries of this step stop here.
        if (runAttemptCount > 3) {
            return Single.just(ListenableWorker.Result.failure())
        }

        return templatesRepository.getTemplateInfo()
            .flatMap { template ->
                notification.onTemplateRemoved(template)

                val zip = template.zip.copy(
                    downloadStatusType = SyncStatusType.IN_PROGRESS,
                    downloadProgress = 0.0
                )
                val profiles = template.profiles.copy(
                    downloadStatusType = SyncStatusType.IN_PROGRESS,
                    downloadProgress = 0.0
                )
                val templates = template.templatesStructure.copy(
                    downloadStatusType = SyncStatusType.IN_PROGRESS,
                    downloadProgress = 0.0
                )
                val newTemplate = template.copy(
                    zip = zip,
                    profiles = profiles,
                    templatesStructure = templates
                )

                // Reload the stored template once the updated one is saved
                templatesRepository.saveTemplateInfo(newTemplate).flatMap { templatesRepository.getTemplateInfo() }
            }
            .map(DeleteTemplateFilesFunction)
            .map(SuccessResultFunction)
            .doOnError(LogErrorConsumer)
    }

}

/*
 * Unpacks a downloaded templates ZIP and records the result as a WorkManager job. createWork loads
 * the user's template info, copies two plist entries out of the ZIP into the files of its profiles
 * and structure assets, then saves the info with the ZIP marked COMPLETED. Those files are then
 * parsed into templates, which are saved, and the profiles and structure assets are marked
 * COMPLETED with a download time. Each saved state is pushed to the progress tracker, and the
 * notifier hears first of the selected template and last of the shared one.
 */
package blog.selmetec.android.data.workers.template.workers

import androidx.work.OneTimeWorkRequest
import androidx.work.Constraints
import androidx.work.BackoffPolicy

import timber.log.Timber

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.database.dao.asset.SyncStatusType
import app.export2.ExportEventHandler
import io.reactivex.rxjava3.core.Single
import app.di.TemplateParser
import app.state.ProgressTracker
import template.TemplatesRepository
import app.work.WorkRequest
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

/**
 * A worker that extracts the necessary information from a Zip file containing the templates.
 */
class ExtractsTemplatesZipDownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val notification: ExportEventHandler,
    private val progress: ProgressTracker,
    private val templatesRepository: TemplatesRepository,
    private val templatesMapper: TemplateParser,
) : BaseWorker(context, params) {

    companion object RequestFactory {
        /**
         * Builds the one-time request for this worker
         */
        fun buildRequest(workerId: WorkRequest): OneTimeWorkRequest {
            // There are no constraints and the input data is empty: everything the job needs comes
            // from the repository at run time.
            return OneTimeWorkRequest.Builder(ExtractsTemplatesZipDownloadWorker::class.java).apply {
                setConstraints(
                    Constraints.Builder().build()
                )
                setInputData(
                    Data.Builder().build()
                )
                addTag(workerId.buildTagKey())
                setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10,
                    TimeUnit.SECONDS
                )
            }.build()
        }
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        // runAttemptCount starts at 0, so runs 0 to 3 do the work and the fifth run (count 4)
        // fails at once without touching the ZIP.
        if (runAttemptCount > 3) {
            return Single.just(ListenableWorker.Result.failure())
        }
        return templatesRepository.getUserTemplateInfo()
            // Select the template being worked on
            .flatMap { asset ->
                notification.onTemplateSelected(asset)

                // Extract and store all relevant contents of the template ZIP
                ZipFile(asset.zip.localFile).use { zipFile ->
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    // An exception on one entry is logged here and rethrown, so the ZIP asset is
                    // not updated below.
                    try {
                        val entry = entries.nextElement()
                        // Entry names are matched in full, so only these two exact names at the
                        // ZIP root are copied and every other entry is skipped.
                        if (entry.name == "profiles.plist") {
                            // FileUtils.openOutputStream creates missing parent directories and
                            // overwrites an existing file; use closes both streams.
                            zipFile.getInputStream(entry).use { from ->
                                FileUtils.openOutputStream(asset.profiles.localFile)
                                    .use { to ->
                                        IOUtils.copy(from, to)
                                    }
                            }
                        } else if (entry.name == "templateStructure.plist") {
                            zipFile.getInputStream(entry).use { from ->
                                FileUtils.openOutputStream(asset.templatesStructure.localFile)
                                    .use { to ->
                                        IOUtils.copy(from, to)
                                    }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Exception during extraction: ")
                        throw e
                    }
                }
                }

                // Update the ZIP asset
                val updatedAsset =
                    asset.copy(
                        zip = asset.zip.copy(
                            downloadStatusType = SyncStatusType.COMPLETED,
                            downloadProgress = 100.0
                        )
                    )
                // The COMPLETED ZIP state is pushed to observers before the save below finishes.
                progress.userTemplateInfoUpdates().onNext(updatedAsset)
                // Mapping to updatedAsset hands the updated object, not the save result, to the
                // parsing step.
                templatesRepository.saveUserTemplateInfo(updatedAsset)
                    .map { updatedAsset }
            }
            // Parse the extracted contents of the template ZIP
            .flatMap { asset ->
                templatesMapper.loadTemplates(asset)
                    // Store all the parsed templates
                    .flatMap { template ->
                        templatesRepository.saveTemplates(template)
                    }
                    // Update the other assets (profiles and structure)
                    .flatMap {
                        val now = System.currentTimeMillis()
                        val updatedProfiles =
                            asset.profiles.copy(downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)
                        val updatedTemplates =
                            asset.templatesStructure.copy(downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)

                        // The asset here already carries the COMPLETED ZIP state, so this save
                        // keeps that state alongside the new profiles, structure and time.
                        val updatedTemplate = asset.copy(
                            downloadedTime = now,
                            templatesStructure = updatedTemplates,
                            profiles = updatedProfiles
                        )
                        templatesRepository.saveUserTemplateInfo(updatedTemplate)
                            .map { updatedTemplate }
                    }
            }
            // Update the notifier and progress
            .map {
                // The final state goes to the tracker first and then to the notifier, before
                // success is reported.
                progress.userTemplateInfoUpdates().onNext(it)
                notification.onTemplateShared(it)
                ListenableWorker.Result.success()
            }
            .doOnError {
                // Errors are only logged here; the Single still fails, and no retry result is
                // returned.
                Timber.e(it)
            }
    }
}

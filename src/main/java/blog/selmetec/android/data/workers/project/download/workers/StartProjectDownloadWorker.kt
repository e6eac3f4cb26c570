/*
 * Resets a project's unfinished downloads before they run. It loads the project and selects each
 * asset whose download status is not COMPLETED. For each such asset it deletes any local file that
 * exists, then saves a copy marked IN_PROGRESS with progress 0.0. Completed assets are neither
 * touched nor saved. Factory.buildRequest passes the project id as a hex string under "projectId",
 * which createWork reads back. It also sets a network constraint that depends on the project's
 * user and a linear 10 s backoff.
 */
package blog.selmetec.android.data.workers.project.download.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.data.asset.AssetRepository
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import files.FileUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import logging.Logger
import app.rx.bindings.NetworkTypes
import app.project.data.ProjectRepository
import app.work.WorkRequest

class StartProjectDownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val projectRepository: ProjectRepository,
    private val assetsRepository: AssetRepository
) : BaseWorker(context, params) {

    override fun createWork(): Single<Result> {
        val projectId = ObjectIdParcelable(inputData.getString("projectId").orEmpty())

        // At most four runs (runAttemptCount 0 to 3) reach the repository. Later runs return
        // Result.failure() at once.
        if (runAttemptCount > 3) {
            return Single.just(Result.failure())
        }

        return Single
            .just(Unit)
            .flatMap {
                return@flatMap projectRepository
                    .getProjectById(projectId)
                    .map(IncompleteAssetsFilter)
            }
            .flatMap {
                // Example: for assets that are COMPLETED, ERROR and IN_PROGRESS, the filter passes
                // the last two. Both lose their local file and are saved as IN_PROGRESS at 0.0.
                val assets = it.map { asset ->
                    if (asset.localFile.exists()) {
                        FileUtils.delete(asset.localFile)
                    }

                    // copy keeps every other field and resets only status and progress. Once the
                    // local file is deleted the count starts over from zero.
                    asset.copy(
                        downloadStatusType = SyncStatusType.IN_PROGRESS,
                        downloadProgress = 0.0
                    )
                }

                return@flatMap assetsRepository.saveAssets(assets)
            }
            .map(SuccessResultMapper)
            .doOnError(ErrorLogger)
    }

    /**
     * Every status except COMPLETED passes, ERROR and IN_PROGRESS included, so assets that failed
     * or were cut off are downloaded again.
     */
    private object IncompleteAssetsFilter : Function<Project, List<Asset>> {
        override fun apply(it: Project): List<Asset> {
            return it.getAllAssets().mapNotNull { asset ->
                if (asset.downloadStatusType != SyncStatusType.COMPLETED) {
                    return@mapNotNull asset
                }
                return@mapNotNull null
            }
        }
    }

    private object SuccessResultMapper : Function<Unit, Result> {
        override fun apply(it: Unit): Result {
            return Result.success()
        }
    }

    /**
     * Logs the error and lets it pass on, so the Single still ends in error.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.error(it)
        }
    }

    companion object Factory {

        fun buildRequest(
            project: Project,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString("projectId", project.id.hexString)
                .build()

            return OneTimeWorkRequest.Builder(StartProjectDownloadWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkTypes.getNetworkType(project.user))
                        .build()
                )
                .setInputData(data)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }
}

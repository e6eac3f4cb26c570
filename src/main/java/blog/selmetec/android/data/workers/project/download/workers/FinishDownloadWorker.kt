/*
 * Runs once a project's downloads are done. It reads the project again and tells the export event
 * handler whether any asset's download ended in ERROR. It then pushes the project id to the
 * progress tracker so observers can refresh. Factory.buildRequest stores the project id as a hex
 * string under "projectId", and createWork reads it back from that same key, so the two keys must
 * stay in step.
 */
package blog.selmetec.android.data.workers.project.download.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import app.export2.ExportEventHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import logging.Logger
import app.rx.bindings.NetworkTypes
import app.project.data.ProjectRepository
import app.state.ProgressTracker
import app.work.WorkRequest

class FinishDownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val projectRepository: ProjectRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseWorker(context, params) {

    override fun createWork(): Single<Result> {
        val projectId = ObjectIdParcelable(inputData.getString("projectId").orEmpty())

        // runAttemptCount starts at 0, so the repository is read on at most four runs (0 to 3).
        // Any later run returns Result.failure() at once.
        if (runAttemptCount > 3) {
            return Single.just(Result.failure())
        }

        return projectRepository
            .getProjectById(projectId)
            .doOnSuccess { project ->
                val syncStatus = project.getAllAssets().mapNotNull {
                    // Keeps only the assets whose download status is ERROR, so syncStatus is the
                    // list of failed assets, not a status value.
                    if (it.downloadStatusType == SyncStatusType.ERROR) it else null
                }

                // An empty list means no asset failed and onProjectChanged fires; one or more
                // failures fire onProjectLocked instead. For example, three assets with one ERROR
                // go to onProjectLocked.
                if (syncStatus.isEmpty()) notification.onProjectChanged(true, project)
                else notification.onProjectLocked(true, project)

                // Reached only when getProjectById succeeds, after the handler call; a repository
                // error skips both the handler and this emission.
                progress.projectUpdates().onNext(projectId)
            }
            .map(SuccessResultMapper)
            .doOnError(ErrorLogger)
    }

    private object SuccessResultMapper : Function<Project, Result> {
        override fun apply(it: Project) = Result.success()
    }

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

            // The required network type comes from the project's user. It can therefore differ
            // from one project to another.
            return OneTimeWorkRequest.Builder(FinishDownloadWorker::class.java)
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

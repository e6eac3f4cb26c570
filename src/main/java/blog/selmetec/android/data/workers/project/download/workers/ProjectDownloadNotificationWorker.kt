/*
 * Runs as foreground work alongside a project download and drives a notification for that project
 * through the export event handler. The project is loaded by the hex id in "projectId". The work
 * to watch is found through the "tag" input, which buildRequest fills with the download's tag key.
 * The request itself carries a separate tag taken from notificationWorkId. The show and hide
 * overrides both push the project id to the progress tracker before they call the handler, and
 * each one logs and swallows any error.
 */
package blog.selmetec.android.data.workers.project.download.workers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseNotificationWorker
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import app.export2.ExportEventHandler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import logging.Logger
import app.project.data.ProjectRepository
import app.state.ProgressTracker
import app.work.WorkRequest

class ProjectDownloadNotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val projectRepository: ProjectRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseNotificationWorker<Project>(context, params) {

    /**
     * Returns a project despite the method's name. Each subscription queries the repository
     * afresh, and createForegroundInfo calls it a second time.
     */
    override fun getUserSingle(): Single<Project> {
        val projectId = ObjectIdParcelable(inputData.getString("projectId").orEmpty())
        return projectRepository.getProjectById(projectId)
    }

    override fun createForegroundInfo(): ForegroundInfo {
        // blockingGet holds the calling thread until the repository answers. It throws if the
        // Single fails.
        val project = getUserSingle().blockingGet()
        return ForegroundInfo(
            project.id.hashCode(),
            notification.buildProjectNotification(true, project)
        )
    }

    override fun getWorkInfoLiveData(): LiveData<MutableList<WorkInfo>> {
        val workManager = WorkManager.getInstance(context)
        // The !! throws if "tag" is absent. buildRequest always sets it.
        val tag = inputData.getString("tag")!!
        // Watches every work item tagged with the download's tag, not this worker's own tag.
        return workManager.getWorkInfosByTagLiveData(tag)
    }

    override fun showNotification(data: Project) {
        // Catching Throwable covers both onNext and the handler call, so a failure in either is
        // only logged.
        try {
            progress.projectUpdates().onNext(data.id)
            notification.onProjectToggled(true, data)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    override fun hideNotification(data: Project) {
        try {
            progress.projectUpdates().onNext(data.id)
            notification.onProjectLocked(true, data)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    companion object Factory {

        fun buildRequest(
            projectId: ObjectIdParcelable,
            workId: WorkRequest,
            notificationWorkId: WorkRequest
        ): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString("projectId", projectId.hexString)
                .putString("tag", workId.buildTagKey())
                .build()

            return OneTimeWorkRequest.Builder(ProjectDownloadNotificationWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .build()
                )
                .setInputData(data)
                .addTag(notificationWorkId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }
}

/*
 * Runs as a WorkManager notification worker for a project upload. It loads the project named by
 * the projectId input and builds foreground info from it. It also watches the work tagged with the
 * tag input, which buildRequest fills with the upload work's tag key. showNotification and
 * hideNotification each push the project id to the progress tracker's project updates before
 * calling the event handler.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseNotificationWorker
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import logging.Logger
import app.export2.ExportEventHandler
import app.project.data.ProjectRepository
import app.state.ProgressTracker
import app.work.WorkRequest

class UploadProjectNotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val projectRepository: ProjectRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) : BaseNotificationWorker<Project>(context, params) {

    override fun getUserSingle(): Single<Project> =
        projectRepository.getProjectById(ObjectIdParcelable(inputData.getString("projectId").orEmpty()))

    /**
     * This blocks the calling thread until the project loads. The notification id is the project
     * id's hash code, so runs for the same project share one id.
     */
    override fun createForegroundInfo(): ForegroundInfo {
            val project = getUserSingle().blockingGet()
            return ForegroundInfo(
                project.id.hashCode(),
                notification.buildProjectNotification(false, project)
            )
        }

    override fun getWorkInfoLiveData(): LiveData<MutableList<WorkInfo>> {
            val instance = WorkManager.getInstance(context)
            // This throws if the tag input is missing, which buildRequest prevents by always
            // writing it.
            val tag = inputData.getString("tag")!!
            return instance.getWorkInfosByTagLiveData(tag)
        }


    /**
     * Errors from the tracker or the handler are caught and logged, so they do not propagate out
     * of this method.
     */
    override fun showNotification(data: Project) {
        try {
            progress.projectUpdates().onNext(data.id)
            notification.onProjectToggled(false, data)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
     * This follows the same order as showNotification: the id goes to projectUpdates first, so a
     * handler failure still leaves the update pushed.
     */
    override fun hideNotification(data: Project) {
        try {
            progress.projectUpdates().onNext(data.id)
            notification.onProjectLocked(false, data)
        } catch (e: Throwable) {
            Logger.error(e)

        }
    }

    companion object WorkRequestFactory {
        /**
         * No constraints are set, so the run does not wait for a network. The request is tagged
         * with notificationWorkId, while workId's tag goes into the input for getWorkInfoLiveData
         * to observe.
         */
        fun buildRequest(
            projectId: ObjectIdParcelable,
            workId: WorkRequest,
            notificationWorkId: WorkRequest
        ): OneTimeWorkRequest {
            val requestBuilder =
                OneTimeWorkRequestBuilder<UploadProjectNotificationWorker>()
            val constraints = Constraints.Builder()
                .build()

            requestBuilder.setConstraints(constraints)
            val metaData = androidx.work.Data.Builder()
                .putString("projectId", projectId.hexString)
                .putString("tag", workId.buildTagKey())
                .build()

            requestBuilder.setInputData(metaData)
            requestBuilder.addTag(notificationWorkId.buildTagKey())
            requestBuilder.setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10L,
                TimeUnit.SECONDS
            )

            return requestBuilder.build()
        }

    }

}

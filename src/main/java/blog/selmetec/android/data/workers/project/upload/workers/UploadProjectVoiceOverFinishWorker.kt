/*
 * Finishes a voice-over upload as a WorkManager job: buildRequest packs the asset UUID and project
 * id into input data, and createWork reads them back. On a normal run the asset is loaded and
 * deleted with COMPLETED status, and the project is fetched once before the job reports success;
 * any error in that chain asks WorkManager to retry. Once more than five attempts have run, the
 * asset is instead deleted with ERROR status and the job reports success, which ends the retries.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import androidx.work.OneTimeWorkRequest
import androidx.work.Constraints
import androidx.work.BackoffPolicy

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.data.asset.AssetRepository
import app.rx.bindings.NetworkTypes
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import app.project.ProjectClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.work.WorkRequest
import java.util.UUID
import java.util.concurrent.TimeUnit

class UploadProjectVoiceOverFinishWorker constructor(
    private val context: Context,
    params: WorkerParameters,
    private val collaborationServiceProvider: ProjectClient,
    private val assetsRepository: AssetRepository
) : BaseWorker(context, params) {

    companion object RequestFactory {

        /**
         * Builds the one-time request for this worker
         */
        fun buildRequest(
            project: Project,
            asset: Asset,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(UploadProjectVoiceOverFinishWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkTypes.getNetworkType(project.user)).build())
                .setInputData(
                    Data.Builder()
                        .putString("assetId", asset.id.toString())
                        .putString("projectId", project.id.hexString)
                        .build()
                )
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        val assetId = UUID.fromString(inputData.getString("assetId"))
        val projectId = ObjectIdParcelable(inputData.getString("projectId") ?: "")
        // runAttemptCount starts at 0, so runs 0 to 5 take the normal path and the seventh run
        // (count 6) takes the give-up branch.
        return if (runAttemptCount > 5) {
            assetsRepository.getAsset(assetId)
                .flatMap { assetsRepository.deleteAsset(it.copy(uploadStatusType = SyncStatusType.ERROR)) }
                .map(SuccessResultMapper)
        } else {
            assetsRepository.getAsset(assetId)
                .flatMap { assetsRepository.deleteAsset(it.copy(uploadStatusType = SyncStatusType.COMPLETED)) }
                .flatMap<Unit> {
                    Single.just(Unit)
                    (collaborationServiceProvider.fetchProject(projectId) as Observable<*>).firstOrError().map { Unit }
                }
                .map(CompletionResultMapper)
                .onErrorReturn(::handleError)
        }
    }

    /**
     * Every throwable maps to retry, whatever its type.
     */
    private fun handleError(it: Throwable): ListenableWorker.Result {
        return ListenableWorker.Result.retry()
    }
}

/*
 * Finishes one asset upload for a scene under WorkManager. createWork reads an asset UUID and a
 * scene id from the input data, loads the asset and passes a copy of it with a changed status to
 * deleteAsset. On the normal path it then calls showProject for the scene. The companion builds
 * the matching one-time request, so the input keys it writes must stay in step with the keys
 * createWork reads. Runs past the attempt limit take a shorter chain that returns success without
 * calling the project client.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import androidx.work.WorkManager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.data.asset.AssetRepository
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import app.project.ProjectClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.rx.bindings.NetworkTypes.getNetworkType
import app.work.WorkRequest

class UploadProjectConsentFinishWorker(
    private val context: Context,
    params: WorkerParameters,
    private val collaborationServiceProvider: ProjectClient,
    private val assetsRepository: AssetRepository
) : BaseWorker(context, params) {


    /**
     * Before the limit, failures come back as retry, and the linear backoff set in buildRequest
     * spaces the reruns. runAttemptCount starts at 0, so the limit branch first runs on the
     * seventh run, when the count is 6.
     */
    override fun createWork(): Single<Result> {
        val sceneId = inputData.getString("sceneId")
            .orEmpty()
            .let {
                ObjectIdParcelable(it)
            }

        // The input must hold a valid UUID string under assetId, because UUID.fromString throws on
        // anything else before any Single is built.
        val assetId = inputData
            .getString("assetId")
            .let { UUID.fromString(it) }


        // Too many attempts: mark the asset as failed and stop retrying
        return if (runAttemptCount > 5) {
            assetsRepository
                .getAsset(assetId)
                .flatMap {
                    assetsRepository.deleteAsset(it.copy(uploadStatusType = SyncStatusType.ERROR))
                }
                .map(ErrorPathSuccessMapper)
        } else {
            // The asset is handed to deleteAsset with COMPLETED before showProject runs, so a
            // showProject failure leads to a retry that starts again from getAsset.
            assetsRepository
                .getAsset(assetId)
                .flatMap {
                    assetsRepository.deleteAsset(it.copy(uploadStatusType = SyncStatusType.COMPLETED))
                }
                .flatMap<Unit> { (collaborationServiceProvider.showProject(sceneId) as Observable<*>).firstOrError().map { Unit } }
                .map(CompletedPathSuccessMapper)
                .onErrorReturn {
                    Result.retry()
                }

        }
    }


    companion object WorkRequestFactory {
        /**
         * The required network type comes from the project's user, and the request is tagged with
         * workerId's tag key. Linear backoff waits 10 seconds times the attempt count, so retries
         * come 10, 20 and 30 seconds apart.
         */
        fun buildRequest(
            project: Project,
            scene: Scene,
            asset: Asset,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            val requestBuilder =
                OneTimeWorkRequestBuilder<UploadProjectConsentFinishWorker>()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(getNetworkType(project.user))
                .build()

            requestBuilder.setConstraints(constraints)


            // These keys must match the strings read in createWork. The asset id is written with
            // toString so that UUID.fromString can parse it back.
            val metaData = androidx.work.Data.Builder()
                .putString("assetId", asset.id.toString())
                .putString("sceneId", scene.id.hexString)
                .putString("projectId", project.id.hexString)
                .build()

            requestBuilder.setInputData(metaData)
            requestBuilder.addTag(workerId.buildTagKey())
            requestBuilder.setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10L,
                TimeUnit.SECONDS
            )

            return requestBuilder.build()
        }

    }

    /**
     * Both mappers return success; an error on the normal branch ends the run in retry.
     */
    private object CompletedPathSuccessMapper : Function<Unit, Result> {
        override fun apply(t: Unit): Result {
            return Result.success()
        }
    }

    private object ErrorPathSuccessMapper : Function<Unit, Result> {
        override fun apply(t: Unit): Result {
            return Result.success()
        }
    }

}

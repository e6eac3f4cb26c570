/*
 * Runs a background job that takes the first user from the user-info repository, hands it to the
 * export event handler and reports success, while any error in that stream asks WorkManager to
 * retry. The companion builds the matching one-time request.
 */
package blog.selmetec.android.data.workers.asset.workers

import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Observable
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import app.export2.ExportEventHandler
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import app.data.userinfo.UserInfoRepository
import app.work.WorkRequest

/**
 * If the repository completes without emitting, firstOrError raises an error that onErrorReturn
 * also turns into a retry.
 */
class FinishDownloadResourcesWorker(
    context: Context,
    params: WorkerParameters,
    private val notification: ExportEventHandler,
    private val session: UserInfoRepository
) : BaseWorker(context, params) {

    // Gives up once the run attempt count exceeds five
    override fun createWork(): Single<ListenableWorker.Result> = when {
        // runAttemptCount starts at zero, so attempts 0 through 5 run the work and the seventh
        // attempt fails.
        runAttemptCount > 5 -> Single.just(ListenableWorker.Result.failure())
        else -> (session.get() as Observable<User>)
            .map { notification.onUserUpdated(it) }
            .map { ListenableWorker.Result.success() }
            .firstOrError()
            .onErrorReturn { ListenableWorker.Result.retry() }
    }

    companion object RequestFactory {
        /**
         * The request is tagged with the key built from the given WorkRequest, and has empty
         * constraints and input data. Linear backoff lengthens each retry delay by ten seconds.
         */
        fun createRequest(workerId: WorkRequest): OneTimeWorkRequest = OneTimeWorkRequest.Builder(FinishDownloadResourcesWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .build()
            ).setInputData(Data.Builder().build())
            .addTag(workerId.buildTagKey())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
            .build()
    }
}

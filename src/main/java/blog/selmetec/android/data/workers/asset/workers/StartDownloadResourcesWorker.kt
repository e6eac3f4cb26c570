/*
 * Background job that waits for the current user from the session repository and hands it to the
 * export event handler's onUserLoaded. Only the first emitted user is used. If the stream errors
 * or completes without a user, the run asks for a retry, and from the seventh run it fails at
 * once.
 */
package blog.selmetec.android.data.workers.asset.workers

import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Observable
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.data.userinfo.UserInfoRepository
import app.export2.ExportEventHandler
import blog.selmetec.android.data.workers.BaseWorker
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import app.work.WorkRequest

class StartDownloadResourcesWorker(
    context: Context,
    params: WorkerParameters,
    private val notification: ExportEventHandler,
    private val session: UserInfoRepository
) : BaseWorker(context, params) {

    override fun createWork(): Single<Result> {

        if (runAttemptCount > 5) return Single.just(Result.failure())

        return (session.get() as Observable<User>)
            .map(notification::onUserLoaded)
            .map { Result.success() }
            .firstOrError()
            .onErrorReturn(::mapErrorToRetry)
    }

    /**
     * The throwable is ignored: every error becomes a retry, bounded by the attempt cap in
     * createWork.
     */
    private fun mapErrorToRetry(throwable: Throwable): Result {
        return Result.retry()
    }

    companion object {
        /**
         * Same setup as ParseLutsWorker: an empty constraint set, no input data, a tag from the
         * work request and linear 10 second backoff.
         */
        fun createRequest(workerId: WorkRequest): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<StartDownloadResourcesWorker>()
                .setConstraints(Constraints.Builder().build())
                .setInputData(Data.Builder().build())
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10, TimeUnit.SECONDS
                )
                .build()
        }
    }
}

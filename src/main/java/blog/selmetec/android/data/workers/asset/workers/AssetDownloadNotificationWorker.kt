/*
 * Binds the notification worker to the current user and to work carrying the tag passed in its
 * input data. The user is the first value from the session repository, and foreground info
 * combines a user-derived id with a notification built by the event handler. Failure of the
 * watched work calls onUserSignedIn, while errors call onUserSignedOut, each logging rather than
 * rethrowing exceptions. The companion builds the request that links the watched tag with this
 * worker's own tag.
 */
package blog.selmetec.android.data.workers.asset.workers

import io.reactivex.rxjava3.core.Observable
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.WorkerParameters

import blog.selmetec.android.data.workers.BaseNotificationWorker
import blog.selmetec.data.cdm.User

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import logging.Logger
import app.export2.ExportEventHandler
import app.state.ProgressTracker
import app.data.userinfo.UserInfoRepository
import app.work.WorkRequest

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

public class AssetDownloadNotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val session: UserInfoRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler
) :
    BaseNotificationWorker<User>(context, params) {

  override fun getUserSingle(): Single<User> {
    // firstOrError fails with an error if the stream completes without emitting a user.
    return (session.get() as Observable<User>)
        .firstOrError()
  }

  public override fun createForegroundInfo(): ForegroundInfo {
    val user = getUserSingle().blockingGet()
    return ForegroundInfo(
        ("${user.id}_assets".hashCode()),
        notification.buildUserNotification(user)
    )
  }

  public override fun getWorkInfoLiveData(): LiveData<MutableList<WorkInfo>> {
    // The "tag" input must be present, as create sets it, or the !! throws.
    return WorkManager.getInstance(context).getWorkInfosByTagLiveData(inputData.getString("tag")!!)
  }

  override fun showNotification(data: User) {
    try {
      notification.onUserSignedOut(data)
    } catch (throwable: Throwable) {
      Logger.error(throwable)
    }
  }

  override fun hideNotification(data: User) {
    try {
      notification.onUserSignedIn(data)
    } catch (throwable: Throwable) {
      Logger.error(throwable)
    }
  }

  public companion object FACTORY {
    /**
     * workerId's tag names the work to watch, while notificationWorkerId's tag marks this request;
     * there are no constraints, and retries back off linearly starting at 10 seconds.
     */
    public fun create(workerId: WorkRequest, notificationWorkerId: WorkRequest): OneTimeWorkRequest {
      return OneTimeWorkRequest.Builder(AssetDownloadNotificationWorker::class.java)
          .setConstraints(Constraints.Builder()
              .build())
          .setInputData(
              Data.Builder()
                  .putString("tag", workerId.buildTagKey())
                  .build()
          )
          .addTag(notificationWorkerId.buildTagKey())
          .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
          .build()
    }
  }
}

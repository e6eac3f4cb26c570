/*
 * Runs as a foreground RxWorker whose own result mirrors the state of other work, observed through
 * LiveData. createWork first applies the foreground info, then subscribes on the main thread to
 * createResult, which registers a WorkInfoObserver on the subclass's LiveData. A failure result
 * from the observed work calls hideNotification with the user from getUserSingle, while any error,
 * including cancellation, is turned by recoverFromError into a failure after calling
 * showNotification. Subclasses supply the user, the foreground info, the LiveData and both
 * notification actions.
 */
package blog.selmetec.android.data.workers

import android.app.PendingIntent
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Function

import androidx.lifecycle.Observer

import androidx.work.ForegroundInfo
import androidx.work.WorkInfo

public abstract class BaseNotificationWorker<T : Any> public constructor(context: Context, params: WorkerParameters) : RxWorker(
    context, params) {

  public abstract fun getUserSingle(): Single<T>

  public abstract fun createForegroundInfo(): ForegroundInfo

  public abstract fun showNotification(data: T)

  public abstract fun hideNotification(data: T)

  public abstract fun getWorkInfoLiveData(): LiveData<MutableList<WorkInfo>>

  public override fun createWork(): Single<ListenableWorker.Result> {
    getUserSingle()
    // get() blocks until the foreground info is applied, so this happens before any observing
    // starts.
    setForegroundAsync(createForegroundInfo()).get()
    return createResult()
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnSuccess({ result ->
          if (result is ListenableWorker.Result.Failure) {
            // blockingGet waits for the user before the notification is hidden.
            hideNotification(getUserSingle().blockingGet())
          }
        })
        .onErrorReturn(recoverFromError())
  }

  private fun createResult(): Single<ListenableWorker.Result> {
    return Single.create { emitter ->
      val liveData = getWorkInfoLiveData()
      val observer = WorkInfoObserver(emitter)
      emitter.setCancellable {
        // removeObserver also needs the main thread, so disposal schedules it there rather than
        // running it on the disposing thread.
        AndroidSchedulers.mainThread().scheduleDirect { liveData.removeObserver(observer) }
      }
      liveData.observeForever(observer)
    }
  }

  private fun recoverFromError(): Function<Throwable, ListenableWorker.Result> {
    return Function { e ->
      showNotification(getUserSingle().blockingGet())
      // The throwable is not inspected, so a cancellation and any other error both end as failure.
      ListenableWorker.Result.failure()
    }
  }

  // Completes the emitter once the observed work has failed, been cancelled or fully succeeded.
  private inner class WorkInfoObserver(
    private val emitter: SingleEmitter<ListenableWorker.Result>
  ) :
      Observer<MutableList<WorkInfo>> {
    /**
     * Checks run in order: any FAILED wins over any CANCELLED, which wins over all SUCCEEDED; with
     * RUNNING and SUCCEEDED mixed nothing is emitted, and an empty list counts as all succeeded.
     */
    override fun onChanged(workInfos: MutableList<WorkInfo>) {
      if (workInfos.any { it.state == WorkInfo.State.FAILED }) {
        getWorkInfoLiveData().removeObserver(this)
        emitter.onSuccess(ListenableWorker.Result.failure())
      }
      else if (workInfos.any { it.state == WorkInfo.State.CANCELLED }) {
        getWorkInfoLiveData().removeObserver(this)
        // Cancellation becomes an error so that onErrorReturn shows the notification and yields
        // failure.
        emitter.onError(PendingIntent.CanceledException())
      }
      else if (workInfos.all { it.state == WorkInfo.State.SUCCEEDED }) {
        emitter.onSuccess(ListenableWorker.Result.success())
        getWorkInfoLiveData().removeObserver(this)
      }
    }
  }
}

/*
 * Completes a worker's result future from outside the worker. Whatever their names say,
 * isNotRoaming sets the future to failure and isMetered sets it to retry. Each returns whether
 * this call was the one that completed the future.
 */
package constraints2

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

import androidx.work.Logger

object ConstraintTrackingUtils {
    @JvmStatic
    val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

    @JvmStatic
    fun isNotRoaming(networkState: SettableFuture<ListenableWorker.Result>): Boolean {
        // Returns false when the future was already completed or cancelled, leaving its earlier
        // outcome in place.
        return checkNotRoaming(networkState)
    }

    @JvmStatic
    fun isMetered(networkState: SettableFuture<ListenableWorker.Result>): Boolean {
        return checkMetered(networkState)
    }

    private fun checkNotRoaming(networkState: SettableFuture<ListenableWorker.Result>): Boolean {
        return networkState.set(ListenableWorker.Result.failure())
    }

    private fun checkMetered(networkState: SettableFuture<ListenableWorker.Result>): Boolean {
        return networkState.set(ListenableWorker.Result.retry())
    }
}

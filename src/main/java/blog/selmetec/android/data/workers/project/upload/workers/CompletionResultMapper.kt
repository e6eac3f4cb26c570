/*
 * Turns the Unit that a finished RxJava chain emits into a successful WorkManager result, for use
 * with Single.map.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import androidx.work.ListenableWorker
import io.reactivex.rxjava3.functions.Function

/**
 * Maps workers completion to Success
 */
object CompletionResultMapper : Function<Unit, ListenableWorker.Result> {
    override fun apply(it: Unit): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }
}

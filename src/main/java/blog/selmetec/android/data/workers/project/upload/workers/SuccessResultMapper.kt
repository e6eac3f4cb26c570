/*
 * Converts any Unit event into ListenableWorker.Result.success(); the input is ignored, so every
 * emitted value yields success.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import androidx.work.ListenableWorker
import io.reactivex.rxjava3.functions.Function

/**
 * Maps events to Success
 */
object SuccessResultMapper : Function<Unit, ListenableWorker.Result> {
    override fun apply(it: Unit): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }
}

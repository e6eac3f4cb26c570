package blog.selmetec.android.data.workers.template.workers

import androidx.work.ListenableWorker

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the finished delete to Result.success(), whatever the input.
 */
internal object SuccessResultFunction : Function<Unit, ListenableWorker.Result> {
    override fun apply(it: Unit): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }
}

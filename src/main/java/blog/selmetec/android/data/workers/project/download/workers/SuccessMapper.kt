/*
 * Turns the Unit from a repository write into a WorkManager success result.
 */
package blog.selmetec.android.data.workers.project.download.workers

import androidx.work.ListenableWorker.Result
import io.reactivex.rxjava3.functions.Function

object SuccessMapper : Function<Unit, Result> {
    override fun apply(t: Unit) = Result.success()
}

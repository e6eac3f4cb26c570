/*
 * Turns an error raised by an Rx chain into a WorkManager result, so that workers can end their
 * chains with onErrorReturn instead of passing the throwable on.
 */
package blog.storybox.android.data.workers.upload

import androidx.work.ListenableWorker.Result
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.UnknownHostException

// Connectivity errors are retried, any other error fails the work.
internal object ConnectionErrorMapper : Function<Throwable, Result> {

    override fun apply(result: Throwable): Result {
        return when {
            result is ConnectException || result is UnknownHostException -> Result.retry()
            else -> Result.failure()
        }
    }
}

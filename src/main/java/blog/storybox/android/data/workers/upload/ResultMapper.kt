/*
 * Maps a bodiless HTTP response to a work result, and puts the constructor's sync id into the
 * output data when the call succeeds.
 */
package blog.storybox.android.data.workers.upload

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import io.reactivex.functions.Function
import retrofit2.Response

internal class ResultMapper(private val syncId: String) : Function<Response<Void>, Result> {
    override fun apply(result: Response<Void>): Result {
        val resultBuilder = Data.Builder()
        return when {
            result.isSuccessful -> {
                resultBuilder.putString("syncId", syncId)
                Result.success(resultBuilder.build())
            }
            // Status 400, 401 and 500 end the work for good, and any other error code, such as 404
            // or 503, retries it.
            result.code() == 401 || result.code() == 400 || result.code() == 500 -> Result.failure()
            else -> Result.retry()
        }
    }
}

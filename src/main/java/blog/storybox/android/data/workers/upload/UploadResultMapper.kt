/*
 * Maps the start-upload response to a work result by adding the server's sync id to a builder that
 * the caller passes in, so any keys already put there stay in the output.
 */
package blog.storybox.android.data.workers.upload

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import blog.storybox.android.domain.entities.api.StartVideoUploadResponse
import io.reactivex.functions.Function
import retrofit2.Response

internal class UploadResultMapper(
    private val builder: Data.Builder
) : Function<Response<StartVideoUploadResponse>, Result> {

    override fun apply(result: Response<StartVideoUploadResponse>): Result {
        return when {
            result.isSuccessful -> {
                builder.putString("syncId", result.body()!!.syncId)
                Result.success(builder.build())
            }
            // The status split matches ResultMapper: 400, 401 and 500 fail, and any other error
            // code retries.
            result.code() == 401 || result.code() == 400 || result.code() == 500 -> Result.failure()
            else -> Result.retry()
        }
    }
}

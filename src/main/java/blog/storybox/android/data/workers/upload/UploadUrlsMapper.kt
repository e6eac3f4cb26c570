/*
 * Ignores the ids of the inserted upload requests and returns the response it was built with, so a
 * chain can go back to that response after a database insert.
 */
package blog.storybox.android.data.workers.upload

import blog.storybox.android.domain.entities.api.StartVideoUploadResponse
import io.reactivex.functions.Function
import retrofit2.Response

internal class UploadUrlsMapper(private val response: Response<StartVideoUploadResponse>) :
    Function<List<Long>, Response<StartVideoUploadResponse>> {
    override fun apply(ids: List<Long>): Response<StartVideoUploadResponse> {
        return response
    }
}

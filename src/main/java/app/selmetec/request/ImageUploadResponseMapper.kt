/*
 * Serves as StartImageUpload's map step: a successful body is copied field by field, and a failed
 * response is rebuilt with the same code and error body.
 */
package app.selmetec.request

import app.collections.ListUtils
import blog.selmetec.data.entity.upload.StartImageUploadEntity
import blog.selmetec.data.entity.upload.StartVideoUploadEntity
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

// turns an image upload start response into the video upload entity shape
internal object ImageUploadResponseMapper : Function<Response<*>, Response<Any>> {

    override fun apply(response: Response<*>): Response<Any> {
        return if (response.isSuccessful()) {
            val body = response.body() as StartImageUploadEntity?
            Response.success(
                if (body != null)
                    StartVideoUploadEntity(
                        body.syncId,
                        body.uploadedSize,
                        ListUtils.toListOrEmpty(body.presignedUrl) as List<String>
                    ) else null
            )
        } else {
            // Only the status code and error body are carried over; the original headers and raw
            // response are not.
            Response.error(response.code(), response.errorBody())
        }
    }
}

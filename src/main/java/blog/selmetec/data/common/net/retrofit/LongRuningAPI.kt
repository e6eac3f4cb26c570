/*
 * Retrofit POST calls that finish a server-side upload identified by syncId. Each returns an
 * RxJava Single of the raw Response, so callers must check the status themselves. Three of the
 * calls send the list of UploadPartPayload entries as the request body.
 */
package blog.selmetec.data.common.net.retrofit

import blog.selmetec.data.entity.common.SuccessValueResponse
import blog.selmetec.data.entity.upload.UploadPartPayload
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LongRuningAPI {
    @POST("2.0/voiceovers/upload/{syncId}/finish")
    fun finishVoiceoverUpload(
            @Path("syncId") syncId: String,
            @Body payload: List<UploadPartPayload>): Single<Response<SuccessValueResponse<String>>>

    /**
     * The response is declared as Void, so no body is parsed and only the status and headers can
     * be used.
     */
    @POST("2.0/video/upload/{syncId}/finish")
    fun finishVideoUpload(
            @Path("syncId") syncId: String,
            @Body payload: List<UploadPartPayload>): Single<Response<Void>>

    /**
     * No part list is sent, so syncId alone identifies the upload.
     */
    @POST("2.0/takes/images/upload/{syncId}/finish")
    fun finishImageTakeUpload(
            @Path("syncId") syncId: String): Single<Response<SuccessValueResponse<String>>>

    @POST("2.0/takes/upload/{syncId}/finish")
    fun finishTakeUpload(
            @Path("syncId") syncId: String,
            @Body payload: List<UploadPartPayload>): Single<Response<SuccessValueResponse<String>>>
}

/*
 * A single Retrofit PUT that sends a RequestBody to an absolute URL supplied by the caller and
 * ignores the response body.
 */
package blog.selmetec.data.common.net.retrofit

import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadAPI {
    @PUT
    fun upload(
            @Url url: String,
            @Body body: RequestBody): Single<Response<Void>>
}

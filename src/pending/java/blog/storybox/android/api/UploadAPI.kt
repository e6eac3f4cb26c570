package blog.storybox.android.api

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadAPI {

    /**
     * The full target URL is given on each call, and only the response status matters.
     */
    @PUT
    fun upload(@Url url: String, @Body body: RequestBody): Single<Response<Void>>
}

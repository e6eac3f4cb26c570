/*
 * Retrofit GET downloads returned as RxJava Singles. @Streaming leaves each ResponseBody
 * unbuffered, so the caller must read and close it. downloadTake takes a full URL rather than a
 * relative path.
 */
package blog.selmetec.data.common.net.retrofit

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadAPI {
    @Streaming
    @GET("2.0/video/download/{syncId}")
    fun download(@Path("syncId") syncId: String): Single<Response<ResponseBody>>

    @Streaming
    @GET
    fun downloadTake(@Url url: String): Single<Response<ResponseBody>>

    @Streaming
    @GET("1.2/zip")
    fun downloadTemplates(): Single<Response<ResponseBody>>
}

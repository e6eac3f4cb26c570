package blog.storybox.android.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface DownloadAPI {

    @GET("2.0/video/download/{syncId}")
    @Streaming
    fun download(@Path("syncId") syncId: String): Single<Response<ResponseBody>>
}

/*
 * Wraps a Retrofit response as zero bytes transmitted plus the body's content length, using 0 when
 * the body is null.
 */
package app.download

import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

object DownloadResponseMapper : Function<Response<ResponseBody>, ResponseWithProgressEntity> {

    override fun apply(t: Response<ResponseBody>): ResponseWithProgressEntity {
        return ResponseWithProgressEntity(0, t.body()?.contentLength() ?: 0, t)
    }

}

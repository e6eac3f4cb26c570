/*
 * Maps the templates response the same way as DownloadResponseMapper: zero bytes transmitted and
 * the body's content length, or 0 when there is no body.
 */
package app.download

import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

object TemplatesResponseMapper : Function<Response<ResponseBody>, ResponseWithProgressEntity> {

    override fun apply(t: Response<ResponseBody>): ResponseWithProgressEntity {
        return ResponseWithProgressEntity(0, t.body()?.contentLength() ?: 0, t)
    }

}

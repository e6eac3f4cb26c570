/*
 * Logs the error body text, then wraps the response as zero bytes transmitted plus its content
 * length; a null success body throws NullPointerException at the !! assertion.
 */
package app.download

import io.reactivex.rxjava3.functions.Function
import timber.log.Timber
import okhttp3.ResponseBody
import retrofit2.Response

object ErrorResponseMapper : Function<Response<ResponseBody>, ResponseWithProgressEntity> {

    override fun apply(t: Response<ResponseBody>): ResponseWithProgressEntity {
        Timber.d(t.errorBody()?.string())
        val body = t.body()!!
        val contentLength = body.contentLength()
        return ResponseWithProgressEntity(0, contentLength, t)
    }

}

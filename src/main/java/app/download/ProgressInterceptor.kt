/*
 * A network interceptor that lets the request proceed, then rebuilds the response with its body
 * wrapped in ProgressResponseBody, so reads report progress to the listener.
 */
package app.download

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(
    private val listener: (current: Long, total: Long, isDone: Boolean) -> Unit
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originResponse = chain.proceed(chain.request())
        return originResponse.newBuilder()
            .body(ProgressResponseBody(originResponse.body!!, listener))
            .build()
    }

}

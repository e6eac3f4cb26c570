/*
 * Supplies OkHttp interceptors that add request headers, plus a logging interceptor. One adds the
 * platform header and, when set, the API token, another adds the app version, and a third adds the
 * platform header and, when set, the JWT. The two token fields are volatile and read on each
 * request, so a value set on one thread is used by later requests on any thread without rebuilding
 * clients. The JWT value is written and read only through the baseUrl property.
 */
package app.download.auth

import timber.log.Timber
import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class ApiInterceptors(
    private val appVersion: String,
    private val context: Context,
) :
    HttpInterceptors {
    /**
     * While empty, no X-API-TOKEN header is sent; only the platform header is added.
     */
    @Volatile
    override var authToken: String = ""
    @Volatile
    private var jwtToken = ""

    private fun logMessage(message: String) {
        Timber.tag("REST_API").d(message)
    }

    /**
     * header replaces any existing appVersion value on the request rather than adding a second
     * one.
     */
    private fun appVersionHeader(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request =
            original.newBuilder()
                .header("appVersion", appVersion)
                .build()

        return chain.proceed(request)
    }

    /**
     * Each interceptor is created once per instance, so the getters below return the same object
     * on every call.
     */
    private val tokenInterceptor =
        Interceptor { chain: Interceptor.Chain ->
            tokenHeaders(chain)
        }

    private val appVersionInterceptor =
        Interceptor { chain: Interceptor.Chain ->
            appVersionHeader(chain)
        }

    private val jwtInterceptor =
        Interceptor { chain: Interceptor.Chain ->
            jwtHeaders(chain)
        }
    private fun tokenHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var request =
            original.newBuilder()
                .header("platform", "android")
        if (authToken.isNotEmpty()) {
            request = request.header("X-API-TOKEN", authToken)
        }
        return chain.proceed(request.build())
    }

    private fun jwtHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var request =
            original.newBuilder()
                .header("platform", "android")
        // jwtToken starts empty, so no JWT header is sent until baseUrl has been set.
        if (jwtToken.isNotEmpty()) {
            request = request.header("jwtTokenString", jwtToken)
        }
        return chain.proceed(request.build())
    }


    override val authInterceptor: Interceptor
        get() = tokenInterceptor

    override val headerInterceptor: Interceptor
        get() = appVersionInterceptor

    override val loggingInterceptor: HttpLoggingInterceptor
        get() {
            val httpLoggingInterceptor =
                HttpLoggingInterceptor { message: String -> logMessage(message) }
            // With Level.NONE nothing is logged, so logMessage receives no output; each read of
            // the property builds a new interceptor.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
            return httpLoggingInterceptor
        }

    /**
     * Setting baseUrl stores the JWT that jwtHeaders sends, and reading it returns that JWT.
     */
    override var baseUrl: String
        get() =jwtToken
        set(value) {
            jwtToken = value
        }

    /**
     * Returns the JWT interceptor, which adds the platform header and the jwtTokenString header
     * when the JWT is set.
     */
    override val retryInterceptor: Interceptor
        get() =jwtInterceptor

}

/*
 * Exposes OkHttp interceptors for logging, retries, headers and auth, plus a settable auth token
 * and base URL.
 */
package app.download.auth

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

interface HttpInterceptors {

    var authToken: String

    var baseUrl: String

    val loggingInterceptor: HttpLoggingInterceptor

    val retryInterceptor: Interceptor

    val headerInterceptor: Interceptor

    val authInterceptor: Interceptor
}

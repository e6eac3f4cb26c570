/*
 * Builds OkHttp clients that differ in timeouts and in which interceptors from one
 * HttpInterceptors provider they carry. Each call builds a new client. Application interceptors
 * run in the order they are added, so the logging interceptor sees the request before the auth and
 * header interceptors change it.
 */
package app.download.auth

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpClientFactory(private val interceptorProvider: HttpInterceptors) : HttpClients {

    /**
     * 60 second timeouts, with logging, platform plus API token headers, and the app version
     * header.
     */
    override fun getClient(): OkHttpClient {
            return OkHttpClient().newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.loggingInterceptor)
                .addInterceptor(interceptorProvider.authInterceptor)
                .addInterceptor(interceptorProvider.headerInterceptor)
                .build()
        }

    /**
     * Adds no interceptors, so requests carry no platform, token or app version headers; timeouts
     * are 600 seconds.
     */
    override fun getAuthClient(): OkHttpClient {
            return OkHttpClient().newBuilder()
                .connectTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .build()
        }

    /**
     * Same interceptors as getClient, but with 600 second timeouts.
     */
    override fun getUploadClient(): OkHttpClient {
            return OkHttpClient().newBuilder()
                .connectTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.loggingInterceptor)
                .addInterceptor(interceptorProvider.authInterceptor)
                .addInterceptor(interceptorProvider.headerInterceptor)
                .build()
        }

    /**
     * Only the auth interceptor is added, so requests get the platform and API token headers but
     * no app version header and no logging.
     */
    override fun getDownloadClient(): OkHttpClient {
            return OkHttpClient().newBuilder()
                .connectTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.authInterceptor)
                .build()
        }

    /**
     * Uses retryInterceptor, so requests carry the platform header and the JWT instead of the API
     * token.
     */
    override fun getStreamingClient(): OkHttpClient {
            return OkHttpClient().newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.loggingInterceptor)
                .addInterceptor(interceptorProvider.retryInterceptor)
                .build()
        }
}

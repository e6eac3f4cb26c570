package app.download.auth

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpClientFactory(private val interceptorProvider: HttpInterceptors) : HttpClients {

    /**
     * Custom getter: every read builds a new client with its own connection pool, so repeated
     * reads never share connections.
     */
    override val client: OkHttpClient
        get() {
            return OkHttpClient().newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.loggingInterceptor)
                .addInterceptor(interceptorProvider.authInterceptor)
                .addInterceptor(interceptorProvider.headerInterceptor)
                .build()
        }

    override val authClient: OkHttpClient
        get() {
            // No interceptors, so none of the provider's headers or logging apply to this client.
            return OkHttpClient().newBuilder()
                .connectTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .build()
        }

    override val uploadClient: OkHttpClient
        get() {
            return OkHttpClient().newBuilder()
                .connectTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.loggingInterceptor)
                .addInterceptor(interceptorProvider.authInterceptor)
                .addInterceptor(interceptorProvider.headerInterceptor)
                .build()
        }

    override val downloadClient: OkHttpClient
        get() {
            return OkHttpClient().newBuilder()
                .connectTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.authInterceptor)
                .build()
        }

    override val streamingClient: OkHttpClient
        get() {
            return OkHttpClient().newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(interceptorProvider.loggingInterceptor)
                .addInterceptor(interceptorProvider.retryInterceptor)
                .build()
        }
}

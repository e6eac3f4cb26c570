/*
 * Downloads files through Retrofit and reports byte progress to a listener the caller supplies.
 * Each public call builds a new OkHttp client and Retrofit API so that the listener can be bound
 * into a ProgressInterceptor. It then runs the matching DownloadAPI request as an RxJava Single
 * and maps the raw Response into a ResponseWithProgressEntity with a mapper chosen for that call.
 */
package app.download

import app.download.auth.HttpInterceptors
import blog.selmetec.data.common.net.retrofit.DownloadAPI
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DownloadRepository(
    private val gsonConverterFactory: GsonConverterFactory,
    private val interceptor: HttpInterceptors,
    private val apiUrl: String
) : DownloadService {

    /**
     * The listener is fixed when the client is built, which is why every download builds its own
     * client instead of sharing one.
     */
    private fun createClient(
        listener: (current: Long, total: Long, isDone: Boolean) -> Unit,
        withAuth: Boolean
    ): OkHttpClient {
        // Forces HTTP/1.1 and allows 600-second connect, read and write timeouts; the progress
        // wrapper is a network interceptor, so it wraps the body as it comes off the wire.
        val clientBuilder = OkHttpClient.Builder()
                .addNetworkInterceptor(ProgressInterceptor(listener))
                .protocols(listOf(Protocol.HTTP_1_1))
                .connectTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS).writeTimeout(600, TimeUnit.SECONDS)
        // The auth interceptor is an application interceptor, and every caller in this class ends
        // up passing true.
        if (withAuth) {
            clientBuilder.addInterceptor(interceptor.authInterceptor)
        }
        return clientBuilder.build()
    }

    private fun createApi(
        listener: (current: Long, total: Long, isDone: Boolean) -> Unit,
        withAuth: Boolean = true
    ): DownloadAPI {
        return Retrofit
            .Builder()
            .baseUrl(apiUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(gsonConverterFactory)
            .client(createClient(listener, withAuth))
            .build().create(DownloadAPI::class.java)
    }

    override fun downloadById(
        syncId: String,
        listener: (current: Long, total: Long, isDone: Boolean) -> Unit
    ): Single<ResponseWithProgressEntity> {
        Timber.d(syncId)
        return createApi(listener)
            .download(syncId)
            .map(ErrorResponseMapper)
    }

    override fun downloadFromUrl(
        url: String,
        listener: (current: Long, total: Long, isDone: Boolean) -> Unit
    ): Single<ResponseWithProgressEntity> {
        return createApi(listener, true)
            .downloadTake(url)
            .map(DownloadResponseMapper)
    }

    override fun downloadTemplates(listener: (current: Long, total: Long, isDone: Boolean) -> Unit): Single<ResponseWithProgressEntity> =
        createApi(listener)
            .downloadTemplates()
            .map(TemplatesResponseMapper)
}

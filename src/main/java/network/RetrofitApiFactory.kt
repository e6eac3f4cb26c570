/*
 * Builds Retrofit service proxies for three API interfaces that share the base URL, the Gson
 * converter and the RxJava3 call adapter. They differ only in which client from HttpClients
 * carries their calls. Each call builds a fresh Retrofit instance and proxy, and nothing is cached
 * here.
 */
package network

import app.download.auth.HttpClients
import blog.selmetec.data.common.net.retrofit.API
import blog.selmetec.data.common.net.retrofit.LongRuningAPI
import blog.selmetec.data.common.net.retrofit.UploadAPI
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitApiFactory(
    private val httpClient: HttpClients,
    private val gsonConverterFactory: GsonConverterFactory,
    private val baseUrl: String,
) : RetrofitClient {
    /**
     * The long-running API is bound to the upload client rather than the default one.
     */
    override fun longRunningApi(): LongRuningAPI =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(gsonConverterFactory)
            .client(httpClient.getUploadClient())
            .build()
            .create(LongRuningAPI::class.java)

    override fun api(): API =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(gsonConverterFactory)
            .client(httpClient.getClient())
            .build()
            .create(API::class.java)

    /**
     * Upload calls use getAuthClient, not getUploadClient.
     */
    override fun uploadApi(): UploadAPI =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(gsonConverterFactory)
            .client(httpClient.getAuthClient())
            .build()
            .create(UploadAPI::class.java)
}

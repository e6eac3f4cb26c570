package network

import blog.selmetec.data.common.net.retrofit.API
import blog.selmetec.data.common.net.retrofit.LongRuningAPI
import blog.selmetec.data.common.net.retrofit.UploadAPI

/**
 * The three Retrofit services the requests call; built by RetrofitApiFactory.
 */
interface RetrofitClient {
    fun longRunningApi(): LongRuningAPI

    fun api(): API

    fun uploadApi(): UploadAPI
}

/*
 * Unwraps a Retrofit list response; when the call was not successful, it throws
 * UnableToGetResources carrying the error body text, which errors the Rx stream.
 */
package blog.selmetec.android.data.workers.asset.workers

import blog.selmetec.data.common.exeption.UnableToGetResources
import io.reactivex.rxjava3.functions.Function

class ResponseBodyExtractor<T> : Function<retrofit2.Response<List<T>>, List<T>> {
    override fun apply(t: retrofit2.Response<List<T>>): List<T> {
        if (!t.isSuccessful) throw UnableToGetResources(t.errorBody()?.string())
        return t.body()!!
    }
}

/*
 * Casts the emission's data to Response<ResponseBody> without a type check. In the worker's chain,
 * NonNullPredicate runs first, so data is never null at this point.
 */
package blog.selmetec.android.data.workers.project.download.workers

import app.download.ResponseWithProgressEntity
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

object ResponseExtractor : Function<ResponseWithProgressEntity, Response<ResponseBody>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: ResponseWithProgressEntity): Response<ResponseBody> = t.data as Response<ResponseBody>
}

/*
 * Fetches the lower-thirds list from the API with a Unit payload. createObservable builds the
 * call, subscribed on IO and observed on the main thread, and load runs it through execute and
 * casts the result to a typed list response.
 */
package app.selmetec.request

import blog.selmetec.data.entity.resources.TeldeDexEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class LowerThirdsRequest : ApiRequest(
    singleConnection = false
) {

    /**
     * Any payload other than Unit fails the cast with a ClassCastException.
     */
    override fun createObservable(payload: Any) =
        fetchLowerThirds(payload as Unit)

    protected fun fetchLowerThirds(payload: Unit) =
        retrofitClient.api().lowerThirds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()

    /** The response with its list typed, through execute (a 401 refreshes the session and asks again). */
    @Suppress("UNCHECKED_CAST")
    fun load(payload: Unit) = execute(payload) as Observable<Response<List<TeldeDexEntity>>>
}

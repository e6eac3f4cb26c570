/*
 * Requests a signed URL for the String payload on the IO scheduler; with no observeOn, callers
 * receive the response on an IO thread.
 */
package app.selmetec.request

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class GetSignedUrl : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestSignedUrl(payload as String)
    }

    protected fun requestSignedUrl(payload: String): Observable<out Response<*>> {
        return retrofitClient.api()
            .getSignedUrl(payload)
            .subscribeOn(Schedulers.io())
            .toObservable()
    }
}

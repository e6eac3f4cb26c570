/*
 * Sends a cancel-upload call for the String payload; any other payload type throws
 * ClassCastException while execute builds the request.
 */
package app.selmetec.request

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class CancelUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestCancelUpload(payload as String)
    }

    protected fun requestCancelUpload(payload: String): Observable<out Response<*>> {
        // With no observeOn, the response arrives on an IO thread.
        return retrofitClient.api()
            .cancelUpload(payload)
            .subscribeOn(Schedulers.io())
            .toObservable()
    }
}

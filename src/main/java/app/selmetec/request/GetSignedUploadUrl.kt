/*
 * Requests a signed upload URL from api for the key and number in the Pair payload, subscribing on
 * IO and observing on the main thread.
 */
package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class GetSignedUploadUrl : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestSignedUploadUrl(payload as Pair<String, Number>)
    }

    protected fun requestSignedUploadUrl(payload: Pair<String, Number>): Observable<out Response<*>> {
        return retrofitClient.api()
            .getSignedUploadUrl(
                payload.first,
                payload.second.toInt()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

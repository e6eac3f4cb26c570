/*
 * Requests a signed URL for uploading a take, using the key and number from the Pair payload, with
 * IO subscription and main-thread delivery.
 */
package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class GetSignedTakeUploadUrl : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestSignedTakeUploadUrl(payload as Pair<String, Number>)
    }

    protected fun requestSignedTakeUploadUrl(payload: Pair<String, Number>): Observable<out Response<*>> {
        return retrofitClient.api()
            .getSignedTakeUploadUrl(
                payload.first,
                payload.second.toInt()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

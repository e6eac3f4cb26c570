/*
 * Completes an image upload through longRunningApi, subscribing on IO and delivering the response
 * on the main thread.
 */
package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class FinishImageUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        // Only Pair itself is checked here because generics are erased, so a non-String first
        // element throws when payload.first is read.
        return requestFinishImageUpload(payload as Pair<String, Any>)
    }

    protected fun requestFinishImageUpload(payload: Pair<String, Any>): Observable<out Response<*>> {
        return retrofitClient.longRunningApi().finishImageTakeUpload(payload.first)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

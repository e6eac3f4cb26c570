/*
 * Deletes a video identified by the String payload, subscribing on the IO scheduler and delivering
 * the response on the Android main thread, so subscribers are called there.
 */
package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class DeleteVideo : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestDeleteVideo(payload as String)
    }

    protected fun requestDeleteVideo(payload: String): Observable<out Response<*>> {
        return retrofitClient.api()
            .deleteVideo(payload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

/*
 * Requests a signed URL for a voiceover upload from the key and number in the Pair payload,
 * subscribing on IO and delivering the response on the main thread.
 */
package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class GetSignedVoiceoverUploadUrl : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        // Pair's type arguments are erased, so a non-Number second element passes this cast and
        // throws ClassCastException only when payload.second is read below.
        return requestSignedVoiceoverUploadUrl(payload as Pair<String, Number>)
    }

    protected fun requestSignedVoiceoverUploadUrl(payload: Pair<String, Number>): Observable<out Response<*>> {
        return retrofitClient.api()
            .getSignedVoiceoverUploadUrl(
                payload.first,
                payload.second.toInt()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

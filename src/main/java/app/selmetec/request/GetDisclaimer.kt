/*
 * Fetches the disclaimer for the modifiedSince and language fields of a GetDisclaimerPayload,
 * subscribing on IO and delivering the response on the main thread.
 */
package app.selmetec.request

import blog.selmetec.data.entity.project.disclaimer.GetDisclaimerPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class GetDisclaimer : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        // Any payload that is not a GetDisclaimerPayload throws ClassCastException while execute
        // builds the request, before any network call.
        return requestDisclaimer(payload as GetDisclaimerPayload)
    }

    protected fun requestDisclaimer(payload: GetDisclaimerPayload): Observable<out Response<*>> {
        return retrofitClient.api()
            .getDisclaimer(
                payload.modifiedSince,
                payload.language
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

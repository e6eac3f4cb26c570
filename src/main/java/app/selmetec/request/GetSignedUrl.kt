package app.selmetec.request

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class GetSignedUrl : ApiRequest() {

    override fun createObservable(payload: Any): Observable<Response<Any>> {
        // Payload must be a String, or the cast throws ClassCastException.
        return requestSignedUrl(payload as String)
    }

    protected fun requestSignedUrl(payload: String): Observable<Response<Any>> {
        return retrofitClient.apiService()
            .getSignedUrl(payload)
            .u(Schedulers.d())
            .toObservable()
    }
}

package app.selmetec.request

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class CancelUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<Response<Any>> {
        // Payload must be a String; any other type throws ClassCastException.
        return requestCancelUpload(payload as String)
    }

    protected fun requestCancelUpload(payload: String): Observable<Response<Any>> {
        return retrofitClient.apiService()
            .cancelUpload(payload)
            .u(Schedulers.d())
            .toObservable()
    }
}

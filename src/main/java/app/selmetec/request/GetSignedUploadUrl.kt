package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class GetSignedUploadUrl : ApiRequest() {

    override fun createObservable(payload: Any): Observable<Response<Any>> {
        // Only the Pair type is checked here; the element types are not.
        return requestSignedUploadUrl(payload as Pair<String, Number>)
    }

    protected fun requestSignedUploadUrl(payload: Pair<String, Number>): Observable<Response<Any>> {
        return retrofitClient.apiService()
            .getSignedUploadUrl(
                payload.first,
                payload.second.toInt()
            )
            .u(Schedulers.d())
            .q(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

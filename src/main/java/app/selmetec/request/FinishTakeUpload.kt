package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class FinishTakeUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<Response<Any>> {
        // The list's element type is not checked. The list is passed on as it is.
        return requestFinishTakeUpload(payload as Pair<String, List<*>>)
    }

    protected fun requestFinishTakeUpload(payload: Pair<String, List<*>>): Observable<Response<Any>> {
        // Uses uploadService, the same as FinishImageUpload.
        return retrofitClient.uploadService()
            .finishTakeUpload(payload.first, payload.second)
            .u(Schedulers.d())
            .q(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

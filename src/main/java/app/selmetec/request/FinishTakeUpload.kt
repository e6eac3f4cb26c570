/*
 * Completes a multipart take upload through longRunningApi, sending the upload key and the list of
 * part descriptions from the Pair payload, with IO subscription and main-thread delivery.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.UploadPartPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class FinishTakeUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestFinishTakeUpload(payload as Pair<String, List<*>>)
    }

    protected fun requestFinishTakeUpload(payload: Pair<String, List<*>>): Observable<out Response<*>> {
        return retrofitClient.longRunningApi()
            .finishTakeUpload(payload.first, payload.second as List<UploadPartPayload>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

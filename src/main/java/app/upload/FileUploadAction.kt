/*
 * Uploads a file body under a remote name: createObservable takes a Pair of name and RequestBody,
 * casts both parts, and returns the upload API call as an Observable.
 */
package app.upload

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.Response

class FileUploadAction : ApiRequest(false) {
    override fun createObservable(t: Any): Observable<out Response<*>> = upload2(t as Pair<*, *>)

    // payload: remote file name to upload body
    protected fun upload2(payload: Pair<*, *>): Observable<out Response<*>> = retrofitClient.uploadApi().upload(payload.first as String, payload.second as RequestBody).toObservable()
}

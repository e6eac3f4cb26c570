/*
 * Finishes a video upload: the String and the list of part payloads are passed to the long-running
 * API, and the call runs on the IO scheduler.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.UploadPartPayload
import io.reactivex.rxjava3.schedulers.Schedulers

class FinishVideoUploadRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) = finishVideoUpload(payload as Pair<String, List<UploadPartPayload>>)

    protected fun finishVideoUpload(payload: Pair<String, List<UploadPartPayload>>) =
        retrofitClient.longRunningApi().finishVideoUpload(payload.first, payload.second)
            .subscribeOn(Schedulers.io())
            .toObservable()

}

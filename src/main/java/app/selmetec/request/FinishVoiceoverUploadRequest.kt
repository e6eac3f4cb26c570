/*
 * Finishes a voiceover upload by passing the String and the part payload list to the long-running
 * API, subscribing on the IO scheduler.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.UploadPartPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FinishVoiceoverUploadRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) =
        finishVoiceoverUpload(payload as Pair<String, List<UploadPartPayload>>)

    /**
     * Unlike the video variant, results are observed on the Android main thread, so subscribers
     * may touch UI directly.
     */
    protected fun finishVoiceoverUpload(payload: Pair<String, List<UploadPartPayload>>) =
        retrofitClient.longRunningApi().finishVoiceoverUpload(payload.first, payload.second)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()

}

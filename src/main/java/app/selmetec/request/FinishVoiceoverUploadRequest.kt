package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FinishVoiceoverUploadRequest : ApiRequest(
    singleConnection = false
) {

    /**
     * The payload must be a Pair; its element types are not checked here.
     */
    override fun createObservable(payload: Any) =
        finishVoiceoverUpload(payload as Pair<String, List<String>>)

    /**
     * This goes through videoApi and, unlike the video finish request, delivers on the main
     * thread.
     */
    protected fun finishVoiceoverUpload(payload: Pair<String, List<String>>) =
        retrofitClient.videoApi.finishVoiceoverUpload(payload.first, payload.second)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()

}

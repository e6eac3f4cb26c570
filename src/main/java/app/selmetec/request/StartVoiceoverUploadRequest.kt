/*
 * Starts a voiceover upload from a StartVoiceoverUploadPayload, running the call on the IO
 * scheduler and delivering its response on the Android main thread.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.StartVoiceoverUploadPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class StartVoiceoverUploadRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) =
        startVoiceoverUpload(payload as StartVoiceoverUploadPayload)

    /**
     * The payload is split into four arguments in this order: name, projectId, fileSize, platform.
     */
    protected fun startVoiceoverUpload(payload: StartVoiceoverUploadPayload) =
        retrofitClient.api().startVoiceoverUpload(
            payload.name,
            payload.projectId,
            payload.fileSize,
            payload.platform
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()

}

/*
 * Starts a take upload with the same fields and argument order as StartImageUpload, but through
 * startTakeUpload and with no response mapping, so the raw Response reaches execute's retry step
 * and the caller.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.StartTakeUploadPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class StartTakeUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestStartTakeUpload(payload as StartTakeUploadPayload)
    }

    protected fun requestStartTakeUpload(payload: StartTakeUploadPayload): Observable<out Response<*>> {
        // Argument order must match the startTakeUpload declaration, with the fixed
        // application/json string always first.
        return retrofitClient.api()
            .startTakeUpload(
                "application/json",
                payload.videoResolution,
                payload.orientation,
                payload.name,
                payload.projectCollaborativeId,
                payload.fileSize,
                payload.ownerId,
                payload.sceneId,
                payload.tagsEn
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}

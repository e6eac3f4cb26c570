/*
 * Starts a chunked video upload from a StartVideoUploadPayload, sending resolution, orientation,
 * project name, syncId, file size and chunk count; with no observeOn, responses arrive on an IO
 * thread.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.StartVideoUploadPayload
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class StartVideoUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        // A payload of the wrong type throws ClassCastException before any request is made.
        return requestStartVideoUpload(payload as StartVideoUploadPayload)
    }

    protected fun requestStartVideoUpload(payload: StartVideoUploadPayload): Observable<out Response<*>> {
        return retrofitClient.api()
            .startVideoUpload(
                payload.videoResolution,
                payload.orientation,
                payload.projectName,
                payload.syncId,
                payload.fileSize,
                payload.totalChunks
            )
            .subscribeOn(Schedulers.io())
            .toObservable()
    }
}

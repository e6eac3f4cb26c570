/*
 * Starts an image take upload by sending the fields of a StartTakeUploadPayload to
 * startImageTakeUpload, then maps the result through ImageUploadResponseMapper, so callers get a
 * StartVideoUploadEntity as on the video path.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.StartTakeUploadPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

class StartImageUpload : ApiRequest() {

    override fun createObservable(payload: Any): Observable<out Response<*>> {
        return requestStartImageUpload(payload as StartTakeUploadPayload)
    }

    protected fun requestStartImageUpload(payload: StartTakeUploadPayload): Observable<out Response<*>> {
        // The mapping step comes after observeOn, so ImageUploadResponseMapper runs on the main
        // thread.
        return retrofitClient.api()
            .startImageTakeUpload(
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
            .map(ImageUploadResponseMapper)
    }
}

/*
 * Updates a video through the API on the IO scheduler.
 */
package app.selmetec.request

import blog.selmetec.data.entity.video.UpdateVideoPayload
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateVideoRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) = updateVideo(payload as UpdateVideoPayload)

    /**
     * The payload's id is passed as its own argument, and the whole payload is sent as well.
     */
    protected fun updateVideo(payload: UpdateVideoPayload) =
        retrofitClient.api().updateVideo(payload.id, payload)
            .subscribeOn(Schedulers.io())
            .toObservable()

}

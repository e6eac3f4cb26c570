/*
 * Shares a video by passing the String payload to the API, subscribed on the IO scheduler and
 * observed on the Android main thread.
 */
package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ShareVideoRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) =
        shareVideo(payload as String)

    protected fun shareVideo(payload: String) =
        retrofitClient.api().shareVideo(payload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()

}

/*
 * Fetches the video list with a Unit payload on the IO scheduler, and results stay on that thread.
 */
package app.selmetec.request

import io.reactivex.rxjava3.schedulers.Schedulers

class VideosRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) =
        fetchVideos(payload as Unit)

    protected fun fetchVideos(payload: Unit) = retrofitClient.api().videos()
        .subscribeOn(Schedulers.io())
        .toObservable()

}

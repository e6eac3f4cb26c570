package app.selmetec.request

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LowerThirdsRequest : ApiRequest(
    singleConnection = false
) {

    /**
     * The payload must be Unit; it is otherwise unused.
     */
    override fun createObservable(payload: Any) =
        fetchLowerThirds(payload as Unit)

    /**
     * The result is delivered on the Android main thread.
     */
    protected fun fetchLowerThirds(payload: Unit) =
        retrofitClient.api().lowerThirds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()

}

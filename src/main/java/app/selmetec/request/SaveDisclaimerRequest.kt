/*
 * Saves a disclaimer by sending the Pair's String as the first argument and the DisclaimerPayload
 * as the second, with the request subscribed on the IO scheduler.
 */
package app.selmetec.request

import blog.selmetec.data.entity.project.disclaimer.DisclaimerPayload
import io.reactivex.rxjava3.schedulers.Schedulers

class SaveDisclaimerRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) =
        saveDisclaimer(payload as Pair<String, DisclaimerPayload>)

    protected fun saveDisclaimer(payload: Pair<String, DisclaimerPayload>) =
        retrofitClient.api().saveDisclaimer(payload.first, payload.second)
            .subscribeOn(Schedulers.io())
            .toObservable()

}

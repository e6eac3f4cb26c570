/*
 * Fetches the approval process configuration from the API as an Observable subscribed on the io
 * scheduler.
 */
package approval

import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest

class FetchApprovalConfiguration : ApiRequest() {

    override fun createObservable(payload: Any) =
        retrofitClient.api()
            .getApprovalProcessConfiguration()
            .subscribeOn(Schedulers.io())
            .toObservable()
}

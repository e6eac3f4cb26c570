/*
 * Starts an approval process through the API on the io scheduler and exposes the response as an
 * Observable.
 */
package approval

import blog.selmetec.data.entity.approval.StartApprovalProcessPayload
import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest

class StartApprovalProcess : ApiRequest() {

    override fun createObservable(payload: Any) =
        retrofitClient.api()
            .startApprovalProcess(payload as StartApprovalProcessPayload)
            .subscribeOn(Schedulers.io())
            .toObservable()
}

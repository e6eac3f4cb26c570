/*
 * Fetches one approval process from the API on the io scheduler, returned as an Observable.
 */
package approval

import blog.selmetec.data.entity.approval.GetApprovalProcessEntity
import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest

class FetchApprovalProcess : ApiRequest() {

    override fun createObservable(payload: Any) =
        retrofitClient.api()
            .getApprovalProcess(payload as String)
            .subscribeOn(Schedulers.io())
            .toObservable()
}

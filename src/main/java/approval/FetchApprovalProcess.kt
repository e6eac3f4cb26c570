package approval

import blog.selmetec.data.entity.approval.GetApprovalProcessEntity
import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest

class FetchApprovalProcess : ApiRequest<RestApiService, String, GetApprovalProcessEntity>() {

    /**
     * The payload string is passed unchanged as the only argument to getApprovalProcess.
     */
    override fun createObservable(payload: String) =
        retrofitClient.service
            .getApprovalProcess(payload)
            .subscribeOn(Schedulers.d())
            .toObservable()
}

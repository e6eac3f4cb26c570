package approval

import blog.selmetec.data.entity.approval.StartApprovalProcessPayload
import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest

/**
 * The Void? result type carries no data; callers only learn success or failure.
 */
class StartApprovalProcess : ApiRequest<RestApiService, StartApprovalProcessPayload, Void?>() {

    override fun createObservable(payload: StartApprovalProcessPayload) =
        retrofitClient.service
            .startApprovalProcess(payload)
            .subscribeOn(Schedulers.d())
            .toObservable()
}

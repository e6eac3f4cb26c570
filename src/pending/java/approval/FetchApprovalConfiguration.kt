package approval

import blog.selmetec.data.entity.approval.GetApprovalConfigurationEntity
import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest

class FetchApprovalConfiguration : ApiRequest<RestApiService, Unit, GetApprovalConfigurationEntity>() {

    /**
     * The Unit payload carries no data; it only fills the ApiRequest type parameter.
     */
    override fun createObservable(payload: Unit) =
        retrofitClient.service
            .getApprovalProcessConfiguration()
            .subscribeOn(Schedulers.d())
            .toObservable()
}

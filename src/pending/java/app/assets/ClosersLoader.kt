package app.assets

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Loads closers from [ApiClient.getClosers]. */
class ClosersLoader : ApiRequest<Unit, List<AssetItem>>() {
    /**
     * The Unit payload is ignored; the request takes no parameters.
     */
    override fun createObservable(payload: Unit): Observable<List<AssetItem>> =
        apiProvider().apiClient().getClosers().subscribeOn(Schedulers.io()).toObservable()
}

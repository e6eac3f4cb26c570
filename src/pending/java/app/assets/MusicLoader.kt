package app.assets

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Loads music from [ApiClient.getMusic]. */
class MusicLoader : ApiRequest<Unit, List<AssetItem>>() {
    /**
     * The Unit payload is ignored; no parameters are sent.
     */
    override fun createObservable(payload: Unit): Observable<List<AssetItem>> =
        apiProvider().apiClient().getMusic().subscribeOn(Schedulers.io()).toObservable()
}

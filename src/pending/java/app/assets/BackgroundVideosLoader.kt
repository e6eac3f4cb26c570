package app.assets

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Loads background videos from [ApiClient.getBackgroundVideos]. */
class BackgroundVideosLoader : ApiRequest<Unit, List<AssetItem>>() {
    /**
     * The Unit payload is ignored; the request takes no parameters.
     */
    override fun createObservable(payload: Unit): Observable<List<AssetItem>> =
        apiProvider().apiClient().getBackgroundVideos().subscribeOn(Schedulers.io()).toObservable()
}

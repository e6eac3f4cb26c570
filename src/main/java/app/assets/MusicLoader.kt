package app.assets

import app.selmetec.request.ApiRequest
import blog.selmetec.data.entity.resources.BackgroundMusicEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/** Loads music from [ApiClient.getMusic]. */
class MusicLoader : ApiRequest() {
    /**
     * The Unit payload is ignored; no parameters are sent.
     */
    override fun createObservable(payload: Any) =
        retrofitClient.api().getMusic().subscribeOn(Schedulers.io()).toObservable()

    /** The response with its list typed, through execute (a 401 refreshes the session and asks again). */
    @Suppress("UNCHECKED_CAST")
    fun load(payload: Unit) = execute(payload) as Observable<Response<List<BackgroundMusicEntity>>>
}

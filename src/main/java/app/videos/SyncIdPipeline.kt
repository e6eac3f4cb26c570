/*
 * Passes the stored video through SyncIdFetchStep, maps the resulting list to VideosLoaded, and
 * turns any failure into a VideoErrorState.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SyncIdPipeline(private val value: Any, private val presenter: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just(value).flatMap(SyncIdFetchStep(presenter)).map(VideoListMapper()).onErrorReturn(SyncIdErrorMapper(value))
    }
}

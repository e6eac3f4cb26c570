/*
 * Runs FetchStep on the stored value, maps the emitted video list to a VideosLoaded state, and
 * turns any error into a VideoErrorState, so the returned stream completes normally.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class CloudSyncPipeline(private val value: Any, private val presenter: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just(value).flatMap(FetchStep(presenter)).map(VideoListMapper()).onErrorReturn(ErrorMapper(value))
    }
}

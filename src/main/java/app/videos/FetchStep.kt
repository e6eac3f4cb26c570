/*
 * For any input, turns the repository's getVideos2 result into an Observable of Any;
 * CloudSyncPipeline feeds it through flatMap.
 */
package app.videos

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FetchStep(private val presenter: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return presenter.videoRepository.getVideos2().toObservable().map { it as Any }
    }
}

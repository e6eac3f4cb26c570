/*
 * Listens to the presenter's background video updates and, for each updated video, emits
 * VideosLoaded with that video swapped into the current list; an error becomes a VideoErrorState.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ReplaceVideoPipeline(private val value: Any, private val presenter: VideoListPresenter, presenter1: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just(value).flatMap(BackgroundFetch(presenter)).map(ReplaceVideoInList(presenter)).onErrorReturn(ReplaceErrorMapper(value))
    }
}

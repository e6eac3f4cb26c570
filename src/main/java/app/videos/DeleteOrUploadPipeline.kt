/*
 * Runs UploadOrCopyStep on the stored video, maps the refreshed list into VideosLoaded, and
 * replaces any error with a VideoErrorState, so the returned stream completes instead of erroring.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DeleteOrUploadPipeline(private val value: Any, private val presenter: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just(value).flatMap(UploadOrCopyStep(presenter)).map(VideoListMapper()).onErrorReturn(ItemErrorMapper(value))
    }
}

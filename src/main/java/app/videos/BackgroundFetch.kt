/*
 * For any input, returns the presenter's progress video updates as an Observable, moved onto the
 * io scheduler and widened to Any for use in flatMap.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class BackgroundFetch(private val presenter: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return presenter.progress.videoUpdates().observeOn(Schedulers.io()).toObservable().map { it as Any }
    }
}

/*
 * Passes each event on unchanged; a VideosLoaded event also subscribes a side stream that waits
 * through ShareAuthMapper, then runs ShareSheetConsumer on the main thread.
 */
package app.videos

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer

internal class ShareEventMapper(
    private val basePresenter: BaseMviPresenter<*, *, *>,
    private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    if (it is VideosLoaded) {
      // If viewDisposables is null, the safe call skips its argument, so nothing is subscribed.
      val disposable = basePresenter.viewDisposables
      disposable?.add(Observable.just(it)
          .flatMap(ShareAuthMapper(basePresenter))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ShareSheetConsumer(presenter),
              ErrorLoggingConsumer.instance))
    }
    return Observable.just(it)
  }
}

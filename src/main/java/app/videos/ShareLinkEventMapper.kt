/*
 * Returns each event unchanged; a VideoLoaded event also triggers a side stream that waits through
 * ShareLinkAuthMapper, then shares the link on the main thread, with errors sent to
 * ErrorLoggingConsumer.
 */
package app.videos

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer

internal class ShareLinkEventMapper(
    private val basePresenter: BaseMviPresenter<*, *, *>,
    private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    if (it is VideoLoaded) {
      // A null viewDisposables makes the safe call skip its argument, so no share is subscribed.
      val disposable = basePresenter.viewDisposables
      disposable?.add(Observable.just(it)
          .flatMap(ShareLinkAuthMapper(basePresenter))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ShareLinkConsumer(presenter),
              ErrorLoggingConsumer))
    }
    return Observable.just(it)
  }
}

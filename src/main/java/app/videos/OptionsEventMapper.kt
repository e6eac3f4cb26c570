/*
 * Opens the options bottom sheet for a SectionModel event through a side subscription that first
 * goes through VideoListPresenter.VideoFilterSwitchRef built from the base presenter; events of
 * other types only flow through.
 */
package app.videos

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer

internal class OptionsEventMapper(
    private val basePresenter: BaseMviPresenter<*, *, *>,
    private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    // Runs the side effect on the main thread; the event itself is passed on unchanged.
    if (it is SectionModel) {
      // When viewDisposables is null, the safe call skips building the side stream, so no sheet
      // opens; otherwise disposing it with the view drops a sheet not yet shown.
      val disposable = basePresenter.viewDisposables
      disposable?.add(Observable.just(it)
          .flatMap(VideoListPresenter.VideoFilterSwitchRef<Any>(basePresenter))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(OptionsSheetConsumer(presenter),
              ErrorLoggingConsumer))
    }
    return Observable.just(it)
  }
}

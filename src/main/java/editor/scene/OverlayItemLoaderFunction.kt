/*
 * Handles each incoming Alignment by building a new OverlayItemLoader around it. The loader's
 * single Output, a VerticalAlignmentElement or a FailureState, is flattened into the result
 * stream.
 */
package editor.scene

import app.playback.Alignment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayItemLoaderFunction : Function<Alignment, ObservableSource<Output>> {
  override fun apply(horizontalAlignment: Alignment): ObservableSource<Output> {
    return Observable.just(horizontalAlignment)
      .flatMap(OverlayItemLoader(horizontalAlignment))
  }
}

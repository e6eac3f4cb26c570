/*
 * Emits the stored Alignment once and passes it unchanged through OverlayItemSingleSource. It
 * wraps the value as a VerticalAlignmentElement and turns errors into a FailureState.
 */
package editor.scene

import app.playback.Alignment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayItemLoader(private val horizontalAlignment: Alignment) : Function<Alignment, ObservableSource<Output>> {
  override fun apply(horizontalAlignment: Alignment): ObservableSource<Output> {
    // The explicit this picks the constructor property over the apply parameter of the same name.
    return Observable.just(this.horizontalAlignment)
      .flatMap(OverlayItemSingleSource())
      .map(OverlayItemResultMapper())
      .onErrorReturn(OverlayItemErrorMapper(this.horizontalAlignment))
  }
}

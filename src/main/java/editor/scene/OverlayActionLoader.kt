/*
 * Emits the stored TextProperty once and passes it unchanged through OverlayActionSource. It maps
 * the value to a TextTypeElement and turns errors into a FailureState.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayActionLoader(private val textProperty: TextProperty) : Function<TextProperty, ObservableSource<Output>> {
  override fun apply(textProperty: TextProperty): ObservableSource<Output> {
    // The explicit this picks the constructor property over the apply parameter of the same name.
    return Observable.just(this.textProperty)
      .flatMap(OverlayActionSource())
      .map(OverlayActionMapper())
      .onErrorReturn(OverlayActionErrorMapper(this.textProperty))
  }
}

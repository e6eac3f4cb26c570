/*
 * Handles each incoming TextProperty by building a new OverlayActionLoader around it. The loader's
 * single Output, a TextTypeElement or a FailureState, is flattened into the result stream.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayActionLoaderFunction : Function<TextProperty, ObservableSource<Output>> {
  override fun apply(textProperty: TextProperty): ObservableSource<Output> {
    return Observable.just(textProperty)
      .flatMap(OverlayActionLoader(textProperty))
  }
}

/*
 * Identity step in OverlayActionLoader's flatMap. It re-emits the given TextProperty as a one-item
 * Observable that completes right after.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayActionSource : Function<TextProperty, ObservableSource<TextProperty>> {
  override fun apply(textProperty: TextProperty): ObservableSource<TextProperty> {
    return Observable.just(textProperty)
  }
}

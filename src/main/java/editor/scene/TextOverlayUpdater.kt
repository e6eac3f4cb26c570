/*
 * Feeds each value to TextOverlayUpdateFlow as both item and constructor argument, so each value
 * yields either a style element or a FailureState.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextOverlayUpdater : Function<Any, ObservableSource<*>> {
  override fun apply(value: Any): ObservableSource<*> {
    return Observable.just(value)
        .flatMap(TextOverlayUpdateFlow(value))
  }
}

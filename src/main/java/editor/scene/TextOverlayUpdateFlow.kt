/*
 * Builds the inner stream for one value: it casts the value to TeldeDexOverlay, wraps it as a
 * TeldeDexOverlayStyleElement, and replaces any failure with FailureState.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextOverlayUpdateFlow(private val value1: Any) : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    // Reads the constructor value; the flatMap item is ignored.
    val value = value1
    return Observable.just(value).flatMap(TextOverlayEmitter())
        .map(TextOverlayWrapper())
        .onErrorReturn(TextOverlayErrorMapper(value1))
  }
}

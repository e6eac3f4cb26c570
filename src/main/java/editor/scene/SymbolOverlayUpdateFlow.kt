/*
 * Builds the inner stream for one value: it casts the value to SymbolOverlay, wraps it as a
 * SymbolOverlayGroupElement, and emits a single FailureState instead on any failure.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SymbolOverlayUpdateFlow(private val value1: Any) : Function<Any,
    ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    // Reads the constructor value, not the flatMap item.
    val value = value1
    return Observable.just(value).flatMap(SymbolOverlayEmitter())
        .map(SymbolOverlayWrapper())
        .onErrorReturn(SymbolOverlayErrorMapper(value1))
  }
}

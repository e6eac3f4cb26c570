/*
 * Passes each value to SymbolOverlayUpdateFlow as both item and constructor argument; cast errors
 * become FailureState inside that inner stream.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SymbolOverlayUpdater : Function<Any, ObservableSource<*>> {
  override fun apply(value: Any): ObservableSource<*> {
    return Observable.just(value)
        .flatMap(SymbolOverlayUpdateFlow(value))
  }
}

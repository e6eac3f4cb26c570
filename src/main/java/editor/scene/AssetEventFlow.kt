/*
 * Maps one input of any type to a one-item stream: a SymbolModel yields a SymbolModelElement, and
 * anything else yields a FailureState.
 */
package editor.scene

import app.overlay.list.SymbolModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AssetEventFlow : Function<Any, ObservableSource<*>> {
  override fun apply(input: Any): ObservableSource<*> {
    return Observable.just(input)
        .flatMap {
          Observable.just(input)
              .flatMap { r: Any ->
                Observable.just(r as SymbolModel)
              }
              .map<Any> { symbolModel -> SymbolModelElement(symbolModel) }
              .onErrorReturn { throwable: Throwable ->
                input as? SymbolModel
                // A failed cast throws inside flatMap, and RxJava routes that exception here, so
                // the subscriber receives a FailureState item instead of an error.
                FailureState(throwable)
              }
              as Observable<*>
        }
  }
}

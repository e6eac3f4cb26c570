/*
 * Maps one input to a one-item stream: a TeldeDexModel becomes a TeldeDexModelElement, and any
 * other input becomes a FailureState.
 */
package editor.scene

import app.overlay.list.TeldeDexModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SymbolEventFlow : Function<Any, ObservableSource<*>> {
  override fun apply(input: Any): ObservableSource<*> {
    return Observable.just(input)
        .flatMap {
          Observable.just(input)
              .flatMap { r: Any ->
                Observable.just(r as TeldeDexModel)
              }
              .map<Any> { teldeDexModel -> TeldeDexModelElement(teldeDexModel) }
              .onErrorReturn { throwable: Throwable ->
                input as? TeldeDexModel
                // A cast failure inside flatMap is caught here, so callers always get exactly one
                // item and never an error.
                FailureState(throwable)
              }
              as Observable<*>
        }
  }
}

/*
 * Maps one input to a one-item stream: a FontFamilyModel becomes a FontFamilyModelElement, and any
 * other input becomes a FailureState.
 */
package editor.scene

import app.rx.signals.FontFamilyModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneItemStateFlow : Function<Any, ObservableSource<*>> {
  override fun apply(input: Any): ObservableSource<*> {
    return Observable.just(input)
        .flatMap {
          // The outer flatMap's element is not used; this inner chain always starts from the
          // original input.
          Observable.just(input)
              .flatMap { r: Any ->
                Observable.just(r as FontFamilyModel)
              }
              .map<Any> { fontFamilyModel -> FontFamilyModelElement(fontFamilyModel) }
              .onErrorReturn { throwable: Throwable ->
                input as? FontFamilyModel
                // A ClassCastException from the cast arrives here, so the result ends normally
                // after one FailureState item.
                FailureState(throwable)
              }
              as Observable<*>
        }
  }
}

/*
 * Maps one input to a one-item stream: a Number becomes an IndexState of its Int value, and
 * anything else becomes a FailureState.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class IntValueUpdateFlow : Function<Any, ObservableSource<*>> {
  override fun apply(input: Any): ObservableSource<*> {
    return Observable.just(input)
        .flatMap {
          // Kotlin's toInt drops the fraction, so a Double 3.7 gives IndexState(3), while a String
          // "3" fails the cast and ends as a FailureState.
          Observable.just(input)
              .flatMap { r: Any ->
                Observable.just((r as Number).toInt())
              }
              .map<Any> { value: Int? -> IndexState(value!!) }
              .onErrorReturn { throwable: Throwable ->
                (input as? Number)?.toInt()
                FailureState(throwable)
              }
              as Observable<*>
        }
  }
}

/*
 * Expands each FailureState into two items, the failure itself and then FailureState(null), in
 * that order. Any other item is re-emitted alone.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorPairExpanderAlt : Function<Any, ObservableSource<Any>> {

  override fun apply(it: Any): ObservableSource<Any> =
      when (it) {
        is FailureState -> Observable.fromIterable(listOf(it, FailureState(null)))
            as ObservableSource<Any>
        else -> Observable.just(it)
      }
}

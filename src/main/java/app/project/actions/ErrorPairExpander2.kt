/*
 * Passes every item through unchanged, except that a FailureState is emitted and then followed by
 * a FailureState with a null error.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorPairExpander2 : Function<Any, ObservableSource<Any>> {

  override fun apply(it: Any): ObservableSource<Any> =
      when (it) {
        is FailureState -> Observable.fromIterable(listOf(it, FailureState(null)))
            as ObservableSource<Any>
        else -> Observable.just(it)
      }
}

/*
 * Turns each FailureState into two items, itself and then FailureState(null). Every other item
 * passes through as a single emission.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorExpander : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return if (it is FailureState) {
            Observable.fromIterable(listOf(it, FailureState(null)))
        } else Observable.just(it)
    }
}

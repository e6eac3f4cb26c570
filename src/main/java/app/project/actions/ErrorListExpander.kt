/*
 * Expands a FailureState into two items, the failure itself followed by a FailureState with null,
 * and emits any other item alone and unchanged.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorListExpander : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return if (it is FailureState) {
            Observable.fromIterable(listOf<Any>(it, FailureState(null)))
        } else {
            Observable.just(it)
        }
    }
}

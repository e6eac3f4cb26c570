/*
 * Expands a FailureState into itself followed by FailureState(null), so the failure is later
 * cleared downstream. Every other item passes through as a single emission.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorAwareExpanderAlt : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        if (it is FailureState) {
            return Observable.fromIterable(listOf(it, FailureState(null)))
        }
        return Observable.just(it)
    }
}

/*
 * Same mapping as ErrorListExpander: a FailureState becomes the failure and then
 * FailureState(null), in that order, while any other value passes through as one item.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorListExpanderAlt : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return if (it is FailureState) {
            Observable.fromIterable(listOf<Any>(it, FailureState(null)))
        } else {
            Observable.just(it)
        }
    }
}

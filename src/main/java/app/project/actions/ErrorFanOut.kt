/*
 * Expands a FailureState into two emissions, first the original and then a FailureState with a
 * null throwable; any other item passes through alone.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorFanOut : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return if (it is FailureState) {
            Observable.fromIterable<Any>(listOf(it, FailureState(null)))
        } else {
            Observable.just(it)
        }
    }
}

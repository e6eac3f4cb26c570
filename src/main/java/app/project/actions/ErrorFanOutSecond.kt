/*
 * Emits a FailureState followed by FailureState(null), so one error becomes two ordered items;
 * items that are not failures are re-emitted singly.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorFanOutSecond : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return if (it is FailureState) {
            Observable.fromIterable<Any>(listOf(it, FailureState(null)))
        } else {
            Observable.just(it)
        }
    }
}

/*
 * Flat-maps each item, so any item that is not a FailureState is emitted once, unchanged.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FailureRetryExpander : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // A failure is followed by a cleared failure state
        return if (it is FailureState) {
            // fromIterable keeps list order, so FailureState(e) reaches subscribers before
            // FailureState(null).
            Observable.fromIterable(listOf(it, FailureState(null)))
        } else Observable.just(it)
    }
}

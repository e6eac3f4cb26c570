/*
 * Flat-maps each item into one or two emissions, and non-failures pass through alone.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FailureRepeatExpander : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // A failure is followed by a cleared failure state
        return if (it is FailureState) {
            // For example, FailureState(e) yields FailureState(e) and then FailureState(null), in
            // list order.
            Observable.fromIterable(listOf(it, FailureState(null)))
        } else Observable.just(it)
    }
}

/*
 * Flat-maps each result into one emission, or into two when it is a FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ResultExpander : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // A failure is followed by a cleared failure state
        return if (it is FailureState) {
            // For example, FailureState(e) becomes FailureState(e) followed by FailureState(null).
            Observable.fromIterable(listOf(it, FailureState(null)))
        } else Observable.just(it)
    }
}

package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Non-failure values pass through as one emission; a failure always yields exactly two, in order.
 */
class ResultExpanderE : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // A failure is followed by a failure state without an error
        return if (it is FailureState) Observable.fromIterable(listOf(it, FailureState(null))) else Observable.just(it)
    }
}

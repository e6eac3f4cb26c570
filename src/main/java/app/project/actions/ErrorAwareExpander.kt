package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// A failure is followed by an empty failure state so the error is shown only once.
class ErrorAwareExpander : Function<Any, ObservableSource<*>> {
    /**
     * Each FailureState becomes two items, itself and then FailureState(null); any other item
     * passes through unchanged.
     */
    override fun apply(it: Any): ObservableSource<*> {
        if (it is FailureState) {
            return Observable.fromIterable(listOf(it, FailureState(null)))
        }
        return Observable.just(it)
    }
}

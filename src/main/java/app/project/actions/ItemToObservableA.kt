package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ItemToObservableA : Function<Any, ObservableSource<*>> {
    /**
     * Turns each item into a stream: failures become two elements, anything else exactly one.
     */
    override fun apply(item: Any): ObservableSource<*> {
        // a failure is followed by a failure state without cause
        if (item is FailureState) {
            return Observable.fromIterable(listOf(item, FailureState(null as Throwable?)))
        }
        return Observable.just(item)
    }
}

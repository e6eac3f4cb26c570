/*
 * Wraps each item in a one-item Observable. A FailureState(e) instead yields a two-item sequence:
 * FailureState(e), then FailureState(null).
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ItemToObservableD : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        if (item is FailureState) {
            return Observable.fromIterable(listOf(item, FailureState(null as Throwable?)))
        }
        return Observable.just(item)
    }
}

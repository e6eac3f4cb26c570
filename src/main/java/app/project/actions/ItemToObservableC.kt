/*
 * Any item other than FailureState passes through alone. A FailureState(e) becomes FailureState(e)
 * followed by FailureState with a null cause.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ItemToObservableC : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        if (item is FailureState) {
            return Observable.fromIterable(listOf(item, FailureState(null as Throwable?)))
        }
        return Observable.just(item)
    }
}

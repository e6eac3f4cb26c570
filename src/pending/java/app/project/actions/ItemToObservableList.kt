/*
 * Expands each FailureState into itself followed by FailureState(null), so a cleared failure state
 * always follows the failure. Any other item is emitted alone.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ItemToObservableList : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return if (it is FailureState) Observable.fromIterable(listOf(it, FailureState(null))) else Observable.just(it)
    }
}

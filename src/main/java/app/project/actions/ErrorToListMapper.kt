/*
 * Flat-maps each emission: a FailureState is followed by a second FailureState carrying null, and
 * any other value passes through alone.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorToListMapper() :
    Function<Any, ObservableSource<Any>> {

    override fun apply(mappedScene: Any): ObservableSource<Any> {
        return if (mappedScene is FailureState)
            // Example: FailureState(e) yields FailureState(e) and then FailureState(null), in that
            // order.
            Observable.fromIterable(listOf<Any>(mappedScene, FailureState(null)))
        else Observable.just(mappedScene)
    }
}

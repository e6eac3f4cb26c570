/*
 * Splits each FailureState into itself followed by a FailureState with a null cause, and re-emits
 * every other value unchanged as a single item.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorToListMapperCopy() :
    Function<Any, ObservableSource<Any>> {

    override fun apply(mappedScene: Any): ObservableSource<Any> {
        return if (mappedScene is FailureState)
            // The original failure always comes first, then the null-cause one.
            Observable.fromIterable(listOf<Any>(mappedScene, FailureState(null)))
        else Observable.just(mappedScene)
    }
}

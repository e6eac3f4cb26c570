/*
 * Turns the captured input into a state: true yields ToggleState(true), while a non-Boolean such
 * as a String fails the cast and comes out as FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BooleanPipeline(private val input: Any) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(input)
            .flatMap(BooleanJust())
            .map(BooleanToState())
            .onErrorReturn(BooleanErrorWrapper(input))
    }
}

/*
 * Re-emits its input as a Boolean; a non-Boolean throws ClassCastException, which BooleanPipeline
 * turns into FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BooleanJust : Function<Any, ObservableSource<Boolean>> {
    override fun apply(it: Any): ObservableSource<Boolean> {
        return Observable.just(it as Boolean)
    }
}

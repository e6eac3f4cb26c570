/*
 * A FailureState becomes two emissions, the failure then FailureState(null); any other value
 * passes as one emission, e.g. FailureState(e) yields FailureState(e), FailureState(null).
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ResultExpanderTwo : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return if (it is FailureState) {
            Observable.fromIterable(listOf(it, FailureState(null)))
        } else {
            val observable: Observable<Any> = Observable.just(it)
            return observable
        }
    }
}

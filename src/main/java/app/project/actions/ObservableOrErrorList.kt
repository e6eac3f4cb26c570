/*
 * Expands a FailureState into two emissions, the failure and then FailureState(null); any other
 * value passes through as a single emission.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ObservableOrErrorList : Function<Any, Observable<Any>> {
    // A failure is followed by a cleared failure state.
    override fun apply(it: Any): Observable<Any> =
        if (it is FailureState) {
            Observable.fromIterable(
                listOf(
                    it,
                    FailureState(null)
                )
            )
        } else {
            Observable.just(it)
        }
}

/*
 * Maps each incoming value to one result: PendingState when the value is Unit, otherwise a
 * FailureState holding the error. MoveSceneFlow ignores its own argument and works on the value
 * captured at construction. The Unit cast throws ClassCastException for any other value, and
 * onErrorReturn turns that into the FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class MoveSceneEntry : Function<Any, Observable<Any>> {

    override fun apply(value: Any): Observable<Any> =
        Observable.just(value)
            .flatMap(MoveSceneFlow(value))

    private class MoveSceneFlow(
        private val value: Any
    ) : Function<Any, Observable<Any>> {

        override fun apply(it: Any): Observable<Any> =
            Observable.just(value)
                .flatMap(UnitToJustObservable)
                .map(CreateUnitResult)
                .onErrorReturn(WrapErrorAsResult(value))

        private object CreateUnitResult : Function<Any, Any> {
            override fun apply(it: Any): Any =
                PendingState()
        }

        private class WrapErrorAsResult(
            private val value: Any
        ) : Function<Throwable, Any> {
            override fun apply(it: Throwable): Any =
                FailureState(it)
        }
        
        private object UnitToJustObservable : Function<Any, Observable<Any>> {
            override fun apply(it: Any): Observable<Any> =
                Observable.just(it as Unit)
        }
    }
}

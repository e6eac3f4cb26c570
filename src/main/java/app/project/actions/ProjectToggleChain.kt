/*
 * Wraps the held value in a stream and inverts its action visibility through
 * SceneActionToggleMapper. Errors are mapped through ProjectErrorWrapper.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectToggleChain(private val value: Any) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(SingleProjectObservable())
            .map(SceneActionToggleMapper())
            .onErrorReturn(ProjectErrorWrapper(value))
    }
}

/*
 * Starts a ProjectToggleChain for each incoming value. The chain ignores its own input, so the
 * value is captured in its constructor.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectToggleFunction : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(ProjectToggleChain(value))
    }
}

/*
 * Ignores its input and starts from the held Unit, combines the project sources, and casts the
 * result to a project state. Any error becomes a final FailureState value, so the outer flatMap
 * does not see an error.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SafeObservableMapper(
    val value: Unit,
    val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<out Any>> {
    override fun apply(it: Any) = Observable.just(value)
        .flatMap(CombineProjectSources(viewModel))
        .map(CastToProjectState())
        .onErrorReturn(ErrorToStateMapper(value))
}

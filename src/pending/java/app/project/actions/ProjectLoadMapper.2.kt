/*
 * Ignores its input and replays the captured action, which must be Unit, through UnitToObservable
 * and ProjectResultMapper. An error in that chain becomes a FailureState through
 * ProjectErrorResult.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectLoadMapper constructor(
    private val action: Any,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(action)
            .flatMap(UnitToObservable())
            .map(ProjectResultMapper(viewModel))
            .onErrorReturn(ProjectErrorResult(action))
    }
}

/*
 * Turns one trigger into a ProjectSaved result that carries the view model's current project, or
 * into a FailureState if any step throws. The stored value, not the apply argument, is cast to
 * Unit first, so a value that is not Unit fails and comes out as FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ProjectLoadFlow(
    private val value: Any,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Observable<Any>> {

    override fun apply(it: Any): Observable<Any> =
        Observable.just(value)
            .flatMap(UnitToJustObservable)
            .map(ProjectFromFragmentMapper(viewModel))
            .onErrorReturn(WrapErrorAsProjectResult(value))

    private class ProjectFromFragmentMapper(
        private val viewModel: ProjectEditorViewModel
    ) : Function<Any, Any> {
        // The !! throws when viewState has no project, and onErrorReturn turns that into
        // FailureState as well.
        override fun apply(it: Any): Any =
            ProjectSaved(viewModel.viewState.project!!)
    }

    private class WrapErrorAsProjectResult(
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

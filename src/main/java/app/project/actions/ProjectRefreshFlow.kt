/*
 * Ignores its argument and refreshes for the captured item. ProjectRefreshFlatMap reloads the
 * project, and each result becomes DoneState.INSTANCE. An error becomes one FailureState, not an
 * error signal.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectRefreshFlow(private val item: Any, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        return Observable.just(this@ProjectRefreshFlow.item).flatMap(ProjectRefreshFlatMap(this@ProjectRefreshFlow.fragment)).map(UnitToResultMapper()).onErrorReturn(ProjectRefreshErrorMapper(this@ProjectRefreshFlow.item))
    }
}

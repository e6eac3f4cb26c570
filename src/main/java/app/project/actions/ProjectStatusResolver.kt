/*
 * Picks the result for a loaded Project: ProjectOpened when the state is in memory and the project
 * is unchanged since initialUpdatedTime, otherwise PendingState.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ProjectStatusResolver(private val viewModel: ProjectEditorViewModel) : Function<Project, ObservableSource<*>> {
    override fun apply(it: Project): ObservableSource<*> {
        // For example, with initialUpdatedTime 100, a lastModifiedDate of 100 gives ProjectOpened
        // and 101 gives PendingState.
        return if (viewModel.getState().inMemory && it.lastModifiedDate <= viewModel.getState().initialUpdatedTime) {
            Observable.just(ProjectOpened(it))
        } else {
            Observable.just(PendingState())
        }
    }
}

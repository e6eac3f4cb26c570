/*
 * Emits the current project first, then the results of callRenameProject with the rename request
 * code. Each item is mapped through ProjectTypeSelector.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class ProjectLoader(private val viewModel: ProjectEditorViewModel) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // Any item other than Unit makes this cast throw.
        it as Unit
        // The state must be a ProjectFullViewState with a non-null project; otherwise the cast or
        // !! throws.
        val project = (viewModel.getState() as ProjectFullViewState).project!!
        return Observable.just(project)
                .mergeWith(viewModel.callRenameProject(app.R.integer.rename_project_request_code))
                .map(ProjectTypeSelector())
    }
}

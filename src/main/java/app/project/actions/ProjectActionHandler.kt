/*
 * Turns a clicked list item into results for the project in the current state by comparing the
 * item's title with two string ids; any other title yields PendingState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.injection.AppResources
import app.listitem.ListItemModel

class ProjectActionHandler(
    private val editor: ProjectEditorViewModel
) : Function<ListItemModel, ObservableSource<Any>> {

    override fun apply(o: ListItemModel): ObservableSource<Any> {
        return handleAction(o)
    }

    private fun handleAction(it: ListItemModel): ObservableSource<Any> {
        // The state must be a ProjectFullViewState with a project set, or this throws before any
        // branch runs.
        val project = (editor.getState() as ProjectFullViewState).project!!
        return when {
            it.title == AppResources.StringIds2.k2 -> {
                editor.collaborationServiceProvider
                    .map(project.id)
                    .map(ProjectSelectionMapper(project))
            }
            // Only the first signal from the collaboration service's deletion counts; then the
            // project store deletes the project, and the result becomes RetryState. An empty
            // signal stream errors instead.
            it.title == AppResources.StringIds2.V -> {
                editor.collaborationServiceProvider
                    .deleteProject(project.id)
                    .firstOrError()
                    .flatMap(ProjectDeleteCall(editor, project))
                    .map(ProjectPassThrough(project))
                    .map(EmptyResultFactory)
                    .toObservable()
            }
            else -> Observable.just(PendingState())
        }
    }
}

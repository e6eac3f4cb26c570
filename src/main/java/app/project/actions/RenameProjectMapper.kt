/*
 * Handles a rename dialog result: it renames the project in the store, runs a follow-up rename
 * step, reloads the project by id, and emits the result as an Observable.
 */
package app.project.actions

import app.inputdialog.InputResult
import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RenameProjectMapper(
    val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<out Any>> {
    override fun apply(it: Any): ObservableSource<out Any> {
        // The input must be an InputResult whose context is the Project being renamed; otherwise
        // these casts throw ClassCastException.
        it as InputResult
        val project = it.context as Project
        val newName = it.text
        return viewModel.projectStore
        .renameProject(project.id, newName)
        .flatMap(RenameProjectStep(viewModel, project, newName))
        .flatMap(ProjectByIdFunction(viewModel, project))
        .toObservable()
    }
}

/*
 * Reads the editor's current state, which must be a ProjectFullViewState with a non-null project,
 * and asks the project repository for that project by its id, ignoring the Unit input.
 */
package app.project.actions

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CurrentProjectFetcher(
    private val editor: ProjectEditorViewModel
) : Function<Unit, SingleSource<*>> {

    override fun apply(o: Unit): SingleSource<*> {
        return fetchCurrentProject(o)
    }

    private fun fetchCurrentProject(it: Unit): SingleSource<*> {
        return editor
            .projectRepository
            .getProjectById(editor.getState().let {
                it as ProjectFullViewState
            }.let { (it.project)!! }.id)
    }
}

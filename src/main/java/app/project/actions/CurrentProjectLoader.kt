/*
 * Ignores its input and fetches the state's current project by id; the !! throws when the state
 * holds no project.
 */
package app.project.actions

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CurrentProjectLoader(
    private val viewModel: ProjectEditorViewModel
) : Function<Any, SingleSource<*>> {

    override fun apply(t: Any): SingleSource<*> =
        viewModel.projectRepository.getProjectById(viewModel.getState().project!!.id)
}

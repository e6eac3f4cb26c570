/*
 * Turns a Unit trigger into ProjectOpened for the project in the current state. It throws if the
 * state is not a ProjectFullViewState or holds no project.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ProjectResultMapperAlt constructor(
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        it as Unit
        val project = (viewModel.getState() as ProjectFullViewState).project!!
        return ProjectOpened(project)
    }
}

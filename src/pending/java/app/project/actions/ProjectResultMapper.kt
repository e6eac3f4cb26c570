package app.project.actions

import io.reactivex.rxjava3.functions.Function

internal class ProjectResultMapper(private val viewModel: ProjectEditorViewModel) :
    Function<Unit, ProjectOpened> {
    override fun apply(it: Unit): ProjectOpened {
        // Reads the project from state at call time; throws if it is null.
        return ProjectOpened(viewModel.getState().getProject()!!)
    }
}

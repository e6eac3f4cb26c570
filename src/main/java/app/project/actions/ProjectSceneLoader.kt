/*
 * For a Unit item, returns the collaboration service's loadProjectDetails stream for the held
 * project's id. The item itself is not used.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectSceneLoader(private val viewModel: ProjectEditorViewModel,
                                    private val project: Project) :
        Function<Any, ObservableSource<out Any>> {
    override fun apply(o: Any): ObservableSource<out Any> {
        // Any item other than Unit makes the cast throw before any request is made.
        return loadProject(o as Unit)
    }

    fun loadProject(proj: Unit): ObservableSource<out Any> {
        return viewModel.collaborationServiceProvider.loadProjectDetails(project.id)
    }
}

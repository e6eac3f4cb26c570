/*
 * Reloads the current project from the repository and passes the result to ProjectStatusResolver.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectLookupFlatMap(private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        // The id comes from the view-model state, not from the input, and a null project throws.
        return fragment.projectRepository
            .getProjectById((fragment.getState().project)!!.id)
            .toObservable()
            .flatMap(ProjectStatusResolver(fragment))
    }
}

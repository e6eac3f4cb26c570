/*
 * For a Unit input, reloads the current project by its id and passes the result to
 * ProjectPersistMapper. The state must be a ProjectFullViewState with a non-null project.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectRefreshFlatMap(private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        item as Unit
        return fragment.projectRepository.getProjectById((fragment.getState() as ProjectFullViewState).project!!.id).toObservable().flatMap(ProjectPersistMapper(fragment))
    }
}

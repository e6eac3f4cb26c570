package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectRefreshFlatMap(private val fragment: ProjectFragment2) : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        item as Unit
        // Throws if the state is not ProjectFullViewState or it holds no project.
        return fragment.getProjectRepository().getProjectById((fragment.getState() as ProjectFullViewState).getProject()!!.getId()).x().flatMap(ProjectPersistMapper(fragment))
    }
}

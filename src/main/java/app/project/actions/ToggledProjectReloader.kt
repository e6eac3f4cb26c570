/*
 * For a Unit item, reloads the held project by id from the view model's projectRepository and
 * emits it as an Observable.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ToggledProjectReloader(private val viewModel: ProjectEditorViewModel,
                                    private val project: Project) :
        Function<Any, ObservableSource<out Any>> {
    override fun apply(o: Any): ObservableSource<out Any> {
        return loadProjectById(o as Unit)
    }

    fun loadProjectById(it: Unit): ObservableSource<out Any> {
        // projectRepository must be non-null, or !! throws. toObservable adapts getProjectById's
        // result to the ObservableSource this Function returns.
        return viewModel.projectRepository!!.getProjectById(project.id).toObservable()
    }
}

/*
 * Fetches, from the view model's repository, the project whose id a finished render carries, and
 * adapts the lookup to an ObservableSource so it fits a flatMap.
 */
package app.project.actions

import blog.selmetec.android.model.RenderSuccessModel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the project that a finished render belongs to.
 */
class RenderSuccessProjectLoader(
    private val projectFragment: ProjectEditorViewModel,
) :
    Function<RenderSuccessModel, ObservableSource<out Any>> {

    /**
     * Only render.projectId is read from the render model.
     */
    override fun apply(render: RenderSuccessModel) =
        projectFragment.projectRepository.getProjectById(render.projectId)
            .toObservable()
}

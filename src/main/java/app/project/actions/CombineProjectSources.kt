/*
 * Turns a Unit trigger into a stream that pairs the latest project with the disclaimer for the
 * current language through ProjectStateCombiner, and merges in project-change events. The project
 * side starts from the view model's current state and then takes updates from the rename and
 * reload calls.
 */
package app.project.actions

import app.ui.Languages
import app.injection.AppResources
import blog.selmetec.data.entity.Optional
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class CombineProjectSources constructor(
    private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // Any item other than Unit throws ClassCastException here.
        it as Unit
        // The current state must be a ProjectFullViewState with a non-null project, or this line
        // throws.
        val project = (viewModel.getState() as ProjectFullViewState).project!!
        // combineLatest emits only after both sides have emitted; a failed disclaimer lookup
        // becomes Optional(null), so the project still gets through.
        return Observable.combineLatest<Project, Optional<DisclaimerEntity>, Any>(
            Observable.just(project)
                .mergeWith(
                    viewModel.callRenameProject(AppResources.LayoutIds.renameProject)
                )
                .mergeWith(
                    viewModel.callReloadProject(AppResources.LayoutIds.reloadProject)
                ),
            viewModel.hasDisclaimerDataSource
                .getDisclaimerByLanguage(Languages.currentLanguage).map { Optional(it) }.onErrorReturnItem(Optional(null)).toObservable(),
            ProjectEditorViewModel.ProjectStateCombiner(viewModel)
        )
            .mergeWith(viewModel.callObserveProjectChanges())
    }
}

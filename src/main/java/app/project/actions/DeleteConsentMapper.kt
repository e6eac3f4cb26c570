/*
 * Deletes a consent through the scene repository, then chains ConsentContentLoader and
 * CurrentProjectLoader. The returned stream emits whatever the last loader produces.
 */
package app.project.actions

import app.project.actions.ProjectEditorViewModel.ConsentContentLoader
import blog.selmetec.data.cdm.project.scene.ConsentContent
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DeleteConsentMapper(private val viewModel: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        // Any input that is not ConsentContent throws ClassCastException, which ConsentDeleteFlow
        // turns into FailureState.
        val consent = it as ConsentContent
        return viewModel.sceneRepository.deleteConsent(consent.id)
            .flatMap(
                ConsentContentLoader(viewModel, consent)
            )
            .flatMap(
                CurrentProjectLoader(viewModel)
            )
            .toObservable()

    }
}

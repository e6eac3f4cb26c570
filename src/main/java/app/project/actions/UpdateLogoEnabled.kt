/*
 * Writes the inverted logo flag for the scene, runs LogoEnabledSender, and then reloads the scene
 * by id through SceneByIdLoader, emitting the result as an Observable.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class UpdateLogoEnabled constructor(
    private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return with(it as Scene) {
            // For example, a scene with logoEnabled true is stored as false.
            viewModel.sceneRepository.updateEnableLogo(id, !logoEnabled)
                .flatMap(LogoEnabledSender(viewModel, it))
                .flatMap(SceneByIdLoader(viewModel, it))
                .toObservable()
        }
    }
}

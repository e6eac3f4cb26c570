/*
 * Writes the inverted sound flag for the scene, runs SceneSoundToggleFunction, and then reloads
 * the scene by id through SceneByIdLoader, emitting the result as an Observable.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class UpdateSoundEnabled constructor(
    private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return with(it as Scene) {
            // For example, a scene with soundEnabled false is stored as true.
            viewModel.sceneRepository.updateEnableSound(id, !soundEnabled)
                .flatMap(SceneSoundToggleFunction(viewModel, it))
                .flatMap(SceneByIdLoader(viewModel, it))
                .toObservable()
        }
    }
}

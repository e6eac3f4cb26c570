/*
 * Ignores its input and loads the scene whose id is in the current full view state. It throws if
 * that scene is null.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SceneByIdFunctionB(
    private val viewModel: SceneEditorViewModel
) : Function<Any, SingleSource<*>> {
    override fun apply(unit: Any): SingleSource<*> {
        return viewModel.sceneRepository.getSceneById((viewModel.getState()
            as FenvoTraFullViewState).scene!!.id)
    }
}

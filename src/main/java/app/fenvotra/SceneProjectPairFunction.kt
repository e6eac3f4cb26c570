/*
 * Builds a ChangeSceneName from the scene and project of the current full view state. If either is
 * null, it throws NullPointerException.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Function

class SceneProjectPairFunction(
    private val viewModel: SceneEditorViewModel
) : Function<Unit, Any> {
    override fun apply(it: Unit): Any {
        return ChangeSceneName(
            (viewModel.getState() as FenvoTraFullViewState).scene!!, (viewModel
                .getState() as FenvoTraFullViewState).project!!
        )
    }
}

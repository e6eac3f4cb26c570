/*
 * Navigates, through the navigator's current state, to the trim screen for the scene of a
 * ChangeSceneName request. Any other request type throws ClassCastException.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Consumer

class TrimNavigationConsumer(
    private val viewModel: SceneEditorViewModel
) : Consumer<Any> {
    override fun accept(request: Any) {
            request as ChangeSceneName
            viewModel.navigator.getState().navigate(
                FenvoTraFragmentDirections.actionFenvoTraFragmentToTrimFragment(
                    (request as ChangeSceneName).scene.id))
    }
}

/*
 * Navigates from the project screen to the overlay screen for the scene in a SceneProjectState,
 * and throws ClassCastException on any other input.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Consumer

class ProjectOverlayNavigator(private val viewModel: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        val sceneProjectState = it as SceneProjectState
        viewModel.navigator.state.navigate(ProjectFragmentDirections.actionProjectFragmentToOverlayFragment(sceneProjectState.scene.id))
    }
}

/*
 * Pairs the incoming Scene with the project of the view model's current ProjectFullViewState into
 * a SceneProjectState.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal class OptionsProjectCombiner(
        private val viewModel: ProjectEditorViewModel
) : Function<Any, Any> {
    override fun apply(item: Any): Any {
        val scene = item as Scene
        val currentState = viewModel.getState() as ProjectFullViewState
        // A null project throws here; OptionsPipeline's onErrorReturn turns that into a
        // FailureState.
        val queueList = currentState.project!!
        return SceneProjectState(scene, queueList)
    }
}

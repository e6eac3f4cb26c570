/*
 * Combines the incoming Scene with the project of the view model's current ProjectFullViewState
 * into a SceneProjectState.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal class SceneProjectCombiner(
        private val viewModel: ProjectEditorViewModel
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val scene = t as Scene
        val currentState = viewModel.getState() as ProjectFullViewState
        // Throws on a null project; the caller's error handling must catch it.
        val project = currentState.project!!
        return SceneProjectState(scene, project)
    }
}

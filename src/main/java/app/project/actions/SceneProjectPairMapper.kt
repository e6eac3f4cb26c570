/*
 * Pairs an incoming Scene with the project held in the editor's current ProjectFullViewState.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneProjectPairMapper(
	private val editor: ProjectEditorViewModel
) : Function<Any, Any> {

	override fun apply(scene: Any): Any = SceneProjectState(
		scene as Scene, (editor.getState() as ProjectFullViewState).project!!
	)
}

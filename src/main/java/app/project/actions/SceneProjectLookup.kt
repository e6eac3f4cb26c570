/*
 * Ignores its Unit input and fetches the project that owns the captured scene from the editor's
 * project repository.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SceneProjectLookup(
	private val editor: ProjectEditorViewModel, private val scene: Scene
) : Function<Unit, SingleSource<*>> {

	private fun fetchProject(ignored: Unit): SingleSource<*> =
		editor.projectRepository.getProjectById(scene.projectId)

	override fun apply(ignored: Unit): SingleSource<*> = fetchProject(ignored)
}

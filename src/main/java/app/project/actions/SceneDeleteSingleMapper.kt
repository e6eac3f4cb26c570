/*
 * Ignores its Unit input and deletes the captured scene, by its project id and scene id, through
 * the collaboration service provider.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SceneDeleteSingleMapper(
	private val editor: ProjectEditorViewModel, private val scene: Scene
) : Function<Unit, SingleSource<*>> {

	private fun deleteSceneSingle(ignored: Unit): SingleSource<*> = editor
		.collaborationServiceProvider
		.deleteScene(scene.projectId, scene.id)
		.firstOrError()

	override fun apply(ignored: Unit): SingleSource<*> =
		deleteSceneSingle(ignored)
}

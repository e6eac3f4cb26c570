/*
 * Ignores its Unit input and asks the collaboration service to rename the given scene, keeping
 * only the first emission; an empty stream becomes a NoSuchElementException error.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SceneRenameLoader(
    private val viewModel: ProjectEditorViewModel,
    private val scene: Scene,
    private val name: String
) : Function<Unit, SingleSource<*>> {

    override fun apply(t: Unit): SingleSource<*> =
        viewModel.collaborationServiceProvider.renameScene(scene.id, name)
            .firstOrError()

}

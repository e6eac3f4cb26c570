/*
 * Ignores the Unit trigger and calls addMember with the current project id and the captured scene
 * id. Only the first emission is kept, as a Single, and an empty stream fails with
 * NoSuchElementException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class SceneFetcher(private val viewModel: ProjectEditorViewModel, private val scene: Scene) : Function<Unit, SingleSource<*>> {
    override fun apply(t: Unit): SingleSource<*> {
        return viewModel.collaborationServiceProvider.addMember(viewModel.getState().project!!.id, scene.id).firstOrError()
    }
}

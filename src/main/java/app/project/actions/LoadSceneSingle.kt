/*
 * Moves the captured scene, identified by its project id and scene id, through the collaboration
 * service and exposes the first emitted item as a Single.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class LoadSceneSingle constructor(
    private val viewModel: ProjectEditorViewModel,
    private val scene: Scene
) : Function<Unit, SingleSource<Any>> {
    override fun apply(it: Unit): SingleSource<Any> {
        return loadScene(it)
    }

    /**
     * firstOrError fails with NoSuchElementException if the service completes without emitting
     * anything.
     */
    fun loadScene(it: Unit): SingleSource<Any> {
        return viewModel.collaborationServiceProvider
            .moveScene(scene.projectId, scene.id)
            .firstOrError()
    }
}

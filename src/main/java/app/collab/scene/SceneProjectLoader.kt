/*
 * Takes the project key from the given scene's projectId and returns the first value
 * updatedAtDataSource emits for it, discarding the incoming Unit.
 */
package app.collab.scene

import app.collections.projectKey
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class SceneProjectLoader(
    private val repository: SceneRepositoryImpl,
    private val scene: Scene,
) : Function<Unit, SingleSource<*>> {
    override fun apply(it: Unit): SingleSource<*> = repository.updatedAtDataSource.run(scene.projectId.projectKey()).firstOrError()
}

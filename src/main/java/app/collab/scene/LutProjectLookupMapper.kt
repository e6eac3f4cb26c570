/*
 * Once a scene's LUT has been written, maps that unit result to the project's key and runs
 * updatedAtDataSource on it. It keeps only the first emission and fails if none arrives.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.collections.projectKey

internal class LutProjectLookupMapper(
    private val repository: SceneRepositoryImpl,
    private val sourceScene: Scene
) : Function<Unit, SingleSource<*>> {
    override fun apply(t: Unit): SingleSource<*> {
        return repository.updatedAtDataSource
            .run(sourceScene.projectId.projectKey())
            .firstOrError()
    }
}

/*
 * Maps the unit result of an overlay write to the first emission of updatedAtDataSource, run with
 * the project's key, and fails if no value arrives.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.collections.projectKey

internal class OverlayProjectLookupMapper(
    private val repository: SceneRepositoryImpl,
    private val project: Project
) : Function<Unit, SingleSource<*>> {
    override fun apply(t: Unit): SingleSource<*> {
        return repository.updatedAtDataSource
            .run(project.id.projectKey())
            .firstOrError()
    }
}

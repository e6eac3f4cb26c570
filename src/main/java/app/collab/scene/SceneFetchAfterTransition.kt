/*
 * Chained after SceneTransitionUpdater's write: turns the Unit into the first value
 * updatedAtDataSource emits for the project's key, erroring if the stream ends empty.
 */
package app.collab.scene

import app.collections.projectKey
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class SceneFetchAfterTransition(
    private val repository: SceneRepositoryImpl,
    private val projectId: ObjectIdParcelable,
) : Function<Unit, SingleSource<*>> {
    override fun apply(it: Unit): SingleSource<*> =
        repository.updatedAtDataSource.run(projectId.projectKey()).firstOrError()
}

/*
 * Writes a scene's role offset in a Realm transaction wrapped in rxSingle, then emits the
 * project's first updatedAtDataSource value through RoleOffsetFetcher. The fetch starts only after
 * the write completes, and a missing scene is skipped silently.
 */
package app.collab.scene

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.rx3.rxSingle

internal class RoleOffsetUpdater(
    private val sceneId: ObjectIdParcelable,
    private val roleOffset: Double?,
    private val repository: SceneRepositoryImpl,
    private val projectId: ObjectIdParcelable,
) : Function<Realm, SingleSource<*>> {
    override fun apply(it: Realm): SingleSource<*> = rxSingle<Unit> {
        it.write {
            query<CollaborativeScene>("_id == $0", sceneId.toBsonObjectId()).first().find()
                ?.let {
                    // The input is divided by 1000000, so 2500000.0 is stored as 2.5, and a null
                    // input clears bRoleOffset.
                    it.bRoleOffset = roleOffset?.div(1000000)
                }
        }
    }.flatMap(RoleOffsetFetcher(repository, projectId))
}

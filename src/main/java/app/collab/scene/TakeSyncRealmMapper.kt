/*
 * For a given Realm, runs the take write as a coroutine wrapped in an Rx Single and, only after it
 * succeeds, chains into the project lookup.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import kotlinx.coroutines.rx3.rxSingle

internal class TakeSyncRealmMapper(
    private val sceneId: ObjectIdParcelable,
    private val sourceScene: Scene,
    private val repository: SceneRepositoryImpl
) : Function<Realm, SingleSource<*>> {
    override fun apply(t: Realm): SingleSource<*> {
        // If the write throws, the Single fails and the lookup never runs.
        return rxSingle { takeSyncSuspendAction(t, sceneId, sourceScene) }
            .flatMap(TakeProjectLookupMapper(repository, sourceScene))
    }
}

/*
 * For a given Realm, runs the overlay write in a coroutine-backed Single and, after it succeeds,
 * chains into the lookup.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import kotlinx.coroutines.rx3.rxSingle

internal class OverlaySyncRealmMapper(
    private val sceneId: ObjectIdParcelable,
    private val sourceScene: Scene,
    private val project: Project,
    private val repository: SceneRepositoryImpl
) : Function<Realm, SingleSource<*>> {
    override fun apply(t: Realm): SingleSource<*> {
        // The passed project supplies both the configuration used for text overlays during the
        // write and the id used for the lookup key, rather than the scene's projectId.
        return rxSingle { overlaySyncSuspendAction(t, sceneId, sourceScene, project) }
            .flatMap(OverlayProjectLookupMapper(repository, project))
    }
}

/*
 * Sets or clears a scene's transition in a Realm write, then emits the project's first
 * updatedAtDataSource value through SceneFetchAfterTransition. A null transitionId clears the
 * link. Any other id is fetched from the repository and copied into a new CollaborativeTransition.
 */
package app.collab.scene

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeTransition
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.rx3.rxSingle

internal class SceneTransitionUpdater(
    private val sceneId: ObjectIdParcelable,
    private val transitionId: Int?,
    private val repository: SceneRepositoryImpl,
    private val projectId: ObjectIdParcelable,
) : Function<Realm, SingleSource<*>> {
    override fun apply(it: Realm): SingleSource<*> = rxSingle<Unit> {
        it.write {
            query<CollaborativeScene>("_id == $0", sceneId.toBsonObjectId()).first().find()
                ?.let { scene ->
                    if (transitionId == null) {
                        scene.transition = null
                    } else {
                        // blockingGet holds the write transaction open until the lookup finishes,
                        // and an error from it fails the Single. findLatest resolves the scene
                        // within the transaction before the assignment.
                        repository.transitionContentResolver.getTransitionById(transitionId).map { transition ->
                            findLatest(scene)?.transition = CollaborativeTransition(transition)
                        }.blockingGet()
                    }
                }
        }
    }.flatMap(SceneFetchAfterTransition(repository, projectId))
}

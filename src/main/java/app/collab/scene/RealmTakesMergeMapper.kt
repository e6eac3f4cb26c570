/*
 * Merges a local scene's takes and selected take into the stored collaborative scene inside one
 * Realm write transaction, then emits the project's updated-at value. As an RxJava Function it is
 * applied to a Realm: the write runs in a coroutine exposed as a Single. Only after that Single
 * succeeds does flatMap query the repository's updatedAtDataSource. If no collaborative scene
 * matches the id, nothing is written but the lookup still runs.
 */
package app.collab.scene

import app.collections.projectKey
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.rx3.rxSingle

class RealmTakesMergeMapper(
    private val scene: Scene,
    private val sceneId: ObjectIdParcelable,
    private val repository: SceneRepositoryImpl,
) : Function<Realm, SingleSource<*>> {
    private fun applyInRealm(realm: Realm) = rxSingle {
        realm.write {
            val typedRealm = this
            scene.selectedTake.let {
                val collaborativeScene = typedRealm.query<CollaborativeScene>(
                    "_id == $0",
                    sceneId.toBsonObjectId(),
                ).first().find()
                if (collaborativeScene != null) {
                    // The local selected take only replaces the stored one once it is uploaded
                    val selectedTake = (
                        if (it == null ||
                            it.content.uploadStatusType == SyncStatusType.COMPLETED ||
                            it.content.hasRemoteUrl()
                        ) {
                            it
                        } else {
                            null
                        }
                    )?.let { take -> CollaborativeSceneTake(take) }
                    // A null or not-yet-uploaded local selection maps to null here, so the stored
                    // selection is kept rather than cleared.
                    collaborativeScene.selectedTake = selectedTake ?: collaborativeScene.selectedTake
                    // Local takes come first; stored takes unknown locally are kept
                    collaborativeScene.takes = realmListOf(*(scene.takes.map {
                        CollaborativeSceneTake(it)
                    } + collaborativeScene.takes.filter {
                        it.id !in scene.takes.map {
                            it.id
                        }
                    }).distinctBy {
                        it.id
                    }.toTypedArray())
                }
            }
        }
    }.flatMap {
        // firstOrError fails the resulting Single if the source completes without emitting.
        repository.updatedAtDataSource.run(scene.projectId.projectKey(),
        ).firstOrError()
    }

    override fun apply(t: Realm) = applyInRealm(t)
}

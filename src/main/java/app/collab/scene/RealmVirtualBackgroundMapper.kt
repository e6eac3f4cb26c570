/*
 * Copies the local scene's virtual background onto the stored collaborative scene inside a Realm
 * write transaction, then emits the project's updated-at value. It is applied as an RxJava
 * Function to a Realm, and the updatedAtDataSource lookup runs only after the write succeeds. If
 * no scene matches the id, nothing is written.
 */
package app.collab.scene

import app.collections.projectKey
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeUrlDetails
import blog.selmetec.data.colaboration.models.CompanyVirtualBackground
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.rx3.rxSingle

class RealmVirtualBackgroundMapper(
    private val sceneId: ObjectIdParcelable,
    private val scene: Scene,
    private val repository: SceneRepositoryImpl,
) : Function<Realm, SingleSource<*>> {
    private fun applyInRealm(realm: Realm) = rxSingle {
        realm.write {
            val typedRealm = this
            val collaborativeScene = typedRealm.query<CollaborativeScene>(
                "_id == $0",
                sceneId.toBsonObjectId(),
            ).first().find()
            if (collaborativeScene != null) {
                // When the local scene has no virtual background this yields null, which clears
                // the stored one.
                val virtualBackground = scene.virtualBackground?.let {
                    CompanyVirtualBackground(
                        _id = it.id.toString(),
                        type = if (it.asset?.type == AssetType.VIDEO) "video" else "image",
                        name = it.name.orEmpty(),
                        virtualBackgroundUrl = it.asset?.let { asset -> CollaborativeUrlDetails(asset) },
                        virtualBackgroundId = it.virtualBackgroundId.orEmpty(),
                    )
                }
                // The whole background object is replaced rather than merged field by field.
                collaborativeScene.virtualBackground = virtualBackground
            }
        }
    }.flatMap {
        // firstOrError fails the Single if no value is emitted.
        repository.updatedAtDataSource.run(scene.projectId.projectKey(),
        ).firstOrError()
    }

    override fun apply(t: Realm) = applyInRealm(t)
}

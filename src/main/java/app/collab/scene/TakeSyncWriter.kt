/*
 * Inside a Realm write, finds the first collaborative scene by _id and syncs its selected take,
 * take list, name and title from the source scene. If no scene matches, nothing is written.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf

internal class TakeSyncWriter(
    private val sceneId: ObjectIdParcelable,
    private val sourceScene: Scene
) : (MutableRealm) -> Unit {
    override fun invoke(realm: MutableRealm) {
        realm.query<CollaborativeScene>(
            "_id == $0",
            sceneId.toBsonObjectId()
        ).first().find()?.let { scene ->
            val selectedTakeValue = sourceScene.selectedTake

            // Only a take that is uploaded or already has a remote copy replaces the stored one.
            val selectedTake =
                selectedTakeValue?.takeIf { it.content.uploadStatusType == SyncStatusType.COMPLETED || it.content.hasRemoteUrl() }
                    ?.let { CollaborativeSceneTake(it) } ?: scene.selectedTake

            // When the source has no selected take, or its take is neither COMPLETED nor has a
            // remote URL, the stored take is assigned back unchanged.
            scene.selectedTake = selectedTake

            // Takes with duplicate ids keep only the first one: source takes with ids a, b, a
            // store two takes, a then b. The list is replaced as a whole, so stored takes that are
            // missing from the source are removed.
            val takes = sourceScene.takes.map { CollaborativeSceneTake(it) }
                .distinctBy { it.id }
                .toTypedArray()

            scene.takes = realmListOf(*takes)
            // Name and title always overwrite the stored values, unlike the selected take, which
            // is filtered.
            scene.name = sourceScene.name
            scene.title = sourceScene.title
        }
    }
}

/*
 * Moves one scene to a new order position inside a single Realm write, and shifts the scenes
 * between its old and new positions by one to close the gap. It reads the scene list from the
 * first stored CollaborativeProject. It looks up the project's opener and closer through the
 * repository so their positions stay untouched. Each change goes through findLatest onto the
 * transaction's live copies.
 */
package app.collab.scene

import app.collab.scene.SceneRepositoryImpl.AddSceneOrderComparator
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.common.ObjectIdParcelable
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

internal class ReorderScenesCoroutine(
    private val realm: Realm,

    private val repository: SceneRepositoryImpl,
    private val projectId: ObjectIdParcelable,
    private val newPosition: Int,
    private val sceneId: ObjectIdParcelable,
) {
    suspend operator fun invoke() {
        realm.write {
            val allScenes =
                realm.query<CollaborativeProject>()
                    .first().find()
                    ?.scenes ?: emptyList()
            // blockingGet waits on the repository inside the transaction, and an error from it
            // propagates out of write.
            val project = repository.projectContentResolver.getProjectById(projectId).blockingGet()
            for (scene in allScenes) {
                if (scene.id == sceneId) {
                    // When old and new positions are equal, neither branch runs and nothing
                    // changes.
                    val oldPosition = scene.orderPosition
                    val editableScenes = allScenes.filter { it.id != project.opener.id && it.id != project.closer.id }
                        .sortedWith(AddSceneOrderComparator())
                    // The moved scene takes the new position, the scenes in between shift by one
                    if (oldPosition < newPosition) {
                        editableScenes.forEach {
                            if (it.id == sceneId) {
                                findLatest(it)?.orderPosition = newPosition.toLong()
                            } else if (it.orderPosition > oldPosition && it.orderPosition <= newPosition) {
                                // Moving from 2 to 5: the scenes at 3, 4 and 5 drop to 2, 3 and 4,
                                // and the moved scene takes 5. The comparisons read orderPosition
                                // from the queried objects, not the ones being written, so earlier
                                // writes in this loop don't alter them.
                                findLatest(it)?.orderPosition = it.orderPosition - 1L
                            }
                        }
                    } else if (oldPosition > newPosition) {
                        editableScenes.forEach {
                            if (it.id == sceneId) {
                                findLatest(it)?.orderPosition = newPosition.toLong()
                            } else if (it.orderPosition >= newPosition && it.orderPosition < oldPosition) {
                                // Moving from 5 to 2 mirrors this: the scenes at 2, 3 and 4 rise
                                // to 3, 4 and 5.
                                findLatest(it)?.orderPosition = it.orderPosition + 1L
                            }
                        }
                    }
                    return@write
                }
            }
            // Reached only when no scene in the list has sceneId, so nothing has been written.
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }
}

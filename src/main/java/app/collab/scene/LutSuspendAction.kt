/*
 * Suspends until LutWriter has run inside one Realm write transaction for the given scene.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import io.realm.kotlin.Realm

internal suspend fun lutSuspendAction(
    realm: Realm,
    sceneId: ObjectIdParcelable,
    sourceScene: Scene
) {
    realm.write(LutWriter(sceneId, sourceScene))
}

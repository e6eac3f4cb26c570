/*
 * Suspends until OverlaySyncWriter has rebuilt the scene's overlay lists within one Realm write
 * transaction for the given scene and project.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import io.realm.kotlin.Realm

internal suspend fun overlaySyncSuspendAction(
    realm: Realm,
    sceneId: ObjectIdParcelable,
    sourceScene: Scene,
    project: Project
) {
    realm.write(OverlaySyncWriter(sceneId, sourceScene, project))
}

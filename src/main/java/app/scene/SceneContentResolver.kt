package app.scene

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Single

/**
 * A stored scene as seen from another process, through the scene content provider. Written from
 * the callers in the collaboration repositories.
 */
interface SceneContentResolver {
    fun getSceneById(sceneId: ObjectIdParcelable): Single<Scene>
}

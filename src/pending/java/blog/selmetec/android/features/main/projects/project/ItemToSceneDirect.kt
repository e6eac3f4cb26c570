/*
 * Gets the Scene by calling scene() on the SceneModel, with no cast of parcelableData as in the
 * ItemToSceneMapper objects.
 */
package blog.selmetec.android.features.main.projects.project

import model.SceneModel
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal object ItemToSceneDirect : Function<SceneModel, Scene> {
    override fun apply(item: SceneModel): Scene {
        return item.scene()
    }
}

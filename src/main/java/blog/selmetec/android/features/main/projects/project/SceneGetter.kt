/*
 * Takes the Scene held by a SceneModel, so a stream of models can continue as scenes.
 */
package blog.selmetec.android.features.main.projects.project

import app.scene.model.SceneModel
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal object SceneGetter: Function<SceneModel, Scene> {

    override fun apply(t: SceneModel) = t.scene

}

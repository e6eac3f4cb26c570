/*
 * Reads the Scene from a CloserModel, so closer emissions continue downstream as plain Scene
 * values.
 */
package blog.selmetec.android.features.main.projects.project

import app.scene.model.CloserModel
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal object ScenePayloadGetter: Function<CloserModel, Scene> {

    override fun apply(t: CloserModel) = t.scene

}

/*
 * Reads the Scene from an OpenerModel, so opener emissions continue downstream as plain Scene
 * values.
 */
package blog.selmetec.android.features.main.projects.project

import app.scene.model.OpenerModel
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal object SceneHolderGetter: Function<OpenerModel, Scene> {

    override fun apply(t: OpenerModel) = t.scene

}

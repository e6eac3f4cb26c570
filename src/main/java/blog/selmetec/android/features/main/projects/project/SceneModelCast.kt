/*
 * Narrows an Identifiable to SceneModel; any other implementation throws ClassCastException and
 * errors the stream.
 */
package blog.selmetec.android.features.main.projects.project

import app.binding.list.Identifiable
import app.scene.model.SceneModel
import io.reactivex.rxjava3.functions.Function

internal object SceneModelCast: Function<Identifiable, SceneModel> {

    override fun apply(t: Identifiable) = t as SceneModel

}

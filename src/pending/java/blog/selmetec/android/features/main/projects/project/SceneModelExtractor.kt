/*
 * Narrows an Identifiable to SceneModel by cast, so any Identifiable of another type throws, and
 * an RxJava stream then ends with an error.
 */
package blog.selmetec.android.features.main.projects.project

import app.binding.list.Identifiable
import model.SceneModel
import io.reactivex.rxjava3.functions.Function

internal object SceneModelExtractor : Function<Identifiable, SceneModel> {
    override fun apply(item: Identifiable): SceneModel {
        return item as SceneModel
    }
}

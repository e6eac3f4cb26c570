/*
 * Turns a list item into the Scene stored in its data, or throws ClassCastException otherwise.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

object SceneItemMapperD: Function<ListItemModel, Scene> {
    override fun apply(it: ListItemModel) = it.data as Scene
}

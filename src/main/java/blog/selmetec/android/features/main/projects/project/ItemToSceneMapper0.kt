/*
 * Casts a list item's parcelableData to Scene; data of any other type makes the cast throw, and an
 * RxJava map then ends its stream with an error.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal object ItemToSceneMapper0 : Function<ListItemModel, Scene> {
    override fun apply(item: ListItemModel): Scene {
        return item.parcelableData as Scene
    }
}

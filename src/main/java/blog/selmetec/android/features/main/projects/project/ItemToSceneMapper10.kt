/*
 * Casts a ListItemModel's parcelableData to Scene, so an item carrying other parcelable data
 * throws during the cast and ends the stream with an error.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

public object ItemToSceneMapper10 : Function<ListItemModel, Scene> {
    override fun apply(item: ListItemModel): Scene {
        return item.parcelableData as Scene
    }
}

/*
 * Extracts the ConsentContent stored in a list item's parcelableData; content of any other type
 * throws ClassCastException inside the stream.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import blog.selmetec.data.database.dao.newschema.scene.ConsentContent
import io.reactivex.rxjava3.functions.Function

object ConsentContentMapper: Function<ListItemModel, ConsentContent> {
    override fun apply(it: ListItemModel) = it.parcelableData as ConsentContent
}

/*
 * Turns an ItemState into the ListItemModel carried in its payload; a payload of another type
 * throws ClassCastException.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

internal object ClickEventItemMapper: Function<ItemState, ListItemModel> {

    override fun apply(it: ItemState) = it.payload as ListItemModel

}

/*
 * Returns an ItemState's payload as a ListItemModel and throws ClassCastException when the payload
 * is another type.
 */
package app.project.actions

import app.listitem.ListItemModel
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

internal object ListItemUnwrapper : Function<ItemState, ListItemModel> {
    override fun apply(it: ItemState): ListItemModel {
        return it.payload as ListItemModel
    }
}

/*
 * Casts an item state's payload to ListItemModel, and throws if the payload is anything else.
 */
package blog.selmetec.android.features.main

import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel
import app.state2.ItemState

internal object ListItemExtractor : Function<ItemState, ListItemModel> {

    override fun apply(t: ItemState) = t.payload as ListItemModel
}

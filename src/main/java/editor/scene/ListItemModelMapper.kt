/*
 * Unwraps an ItemState's payload by casting it to ListItemModel, so a payload of any other type
 * throws ClassCastException.
 */
package editor.scene

import app.listitem.ListItemModel
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

internal object ListItemModelMapper : Function<ItemState, ListItemModel> {

    override fun apply(it: ItemState): ListItemModel {
        val payload = it.payload
        return payload as ListItemModel
    }
}

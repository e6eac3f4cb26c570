/*
 * Unwraps an ItemState into the ListItemModel held in its payload; if either type does not match,
 * the cast fails and errors the stream.
 */
package editor.scene

import app.listitem.ListItemModel
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

internal object ListItemModelExtractor : Function<Any, Any> {
  fun extractItem(itemState: ItemState): ListItemModel = itemState.payload as ListItemModel

  override fun apply(it: Any): Any {
    return extractItem(it as ItemState)
  }
}

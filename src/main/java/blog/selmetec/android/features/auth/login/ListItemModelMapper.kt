/*
 * Turns an ItemState into its ListItemModel payload as an RxJava Function, shared through the
 * companion instance.
 */
package blog.selmetec.android.features.auth.login

import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel
import app.state2.ItemState

internal class ListItemModelMapper private constructor() : Function<ItemState, ListItemModel> {

  /**
   * Any payload that is not a ListItemModel makes this cast throw.
   */
  fun extractItem(state: ItemState) = state.payload as ListItemModel

  override fun apply(t: ItemState) = extractItem(t)

  companion object {
    val instance = ListItemModelMapper()
  }
}

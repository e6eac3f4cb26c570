/*
 * Returns each ListItemModel unchanged as an RxJava Function; the private constructor leaves the
 * companion instance as the only one.
 */
package blog.selmetec.android.features.auth.login

import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel

internal class IdentityItemMapper private constructor() : Function<ListItemModel, ListItemModel> {
  fun identity(it: ListItemModel) = it
  override fun apply(t: ListItemModel) = identity(t)

  companion object {
    val instance = IdentityItemMapper()
  }
}

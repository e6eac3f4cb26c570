/*
 * Casts an item state's payload to a ListItemModel; a payload of another type makes the cast fail.
 */
package blog.selmetec.android.features.main.projects.projectsettings

import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel

object ProjectSettingsListItemExtractor : Function<ItemState, ListItemModel> {
  override fun apply(result: ItemState) = result.payload as ListItemModel
}

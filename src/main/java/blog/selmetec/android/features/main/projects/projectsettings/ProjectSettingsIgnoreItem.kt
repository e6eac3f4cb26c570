/*
 * Drops a list item and emits Unit, so only the fact that the event happened remains.
 */
package blog.selmetec.android.features.main.projects.projectsettings

import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel

object ProjectSettingsIgnoreItem : Function<ListItemModel, Unit>{
  override fun apply(it: ListItemModel) = Unit
}

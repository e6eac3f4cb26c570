/*
 * Lets through only list items whose title equals the delete string id, compared by equality.
 */
package blog.selmetec.android.features.main.projects.projectsettings

import io.reactivex.rxjava3.functions.Predicate
import app.listitem.ListItemModel
import app.injection.StringIds

object ProjectSettingsTypeFilter : Predicate<ListItemModel> {

  override fun test(it: ListItemModel) = it.title == StringIds.delete
}

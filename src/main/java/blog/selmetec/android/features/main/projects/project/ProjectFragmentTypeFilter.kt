/*
 * Passes only list items whose title equals the delete string id, for use as an RxJava predicate.
 */
package blog.selmetec.android.features.main.projects.project

import io.reactivex.rxjava3.functions.Predicate
import app.listitem.ListItemModel
import app.injection.StringIds

object ProjectFragmentTypeFilter : Predicate<ListItemModel> {
  override fun test(it: ListItemModel) = it.title == StringIds.delete

}

/*
 * Passes only list items whose title equals StringIds2.NAME, compared with equals rather than by
 * identity.
 */
package blog.selmetec.android.features.main.projects.project

import app.injection.StringIds2
import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Predicate

internal object ItemTypePredicate: Predicate<ListItemModel> {

    override fun test(it: ListItemModel) = it.title == StringIds2.NAME

}

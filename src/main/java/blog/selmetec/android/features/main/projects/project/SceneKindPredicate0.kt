/*
 * Lets through only list items whose title equals StringIds.primary_kind; an item with any other
 * title is filtered out.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import resources.StringIds
import io.reactivex.rxjava3.functions.Predicate

internal object SceneKindPredicate0 : Predicate<ListItemModel> {
    override fun test(item: ListItemModel): Boolean {
        return item.title == StringIds.primary_kind
    }
}

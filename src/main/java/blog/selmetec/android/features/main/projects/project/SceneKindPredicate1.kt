/*
 * Passes a list item only when its title equals StringIds.secondary_kind, so items of any other
 * title are dropped by the filter.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import resources.StringIds
import io.reactivex.rxjava3.functions.Predicate

internal object SceneKindPredicate1 : Predicate<ListItemModel> {
    override fun test(item: ListItemModel): Boolean {
        return item.title == StringIds.secondary_kind
    }
}

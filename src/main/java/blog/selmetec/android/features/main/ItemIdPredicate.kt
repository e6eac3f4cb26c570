/*
 * Keeps only list items whose id equals StringIds.listItemId; getRefreshRequests filters fragment
 * results with it.
 */
package blog.selmetec.android.features.main

import io.reactivex.rxjava3.functions.Predicate
import app.listitem.ListItemModel
import app.injection.StringIds

internal object ItemIdPredicate : Predicate<ListItemModel> {
    
    override fun test(t: ListItemModel) = t.id == StringIds.listItemId
}

/*
 * Predicate passing list items whose title equals the search title constant.
 */
package blog.storybox.android.features.main.projects

import app.injection.StringIds2
import app.listitem.ListItemModel

object StateFilterSearch {
    fun matchesSearch(it: ListItemModel) = it.title == StringIds2.titleSearch
}

/*
 * Predicate passing list items whose title equals the scroll title constant.
 */
package blog.storybox.android.features.main.projects

import app.injection.StringIds2
import app.listitem.ListItemModel

object ListItemStateFilterScroll {
    fun matchesScroll(it: ListItemModel) = it.title == StringIds2.titleScroll
}

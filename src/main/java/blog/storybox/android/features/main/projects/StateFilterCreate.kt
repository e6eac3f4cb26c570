/*
 * Predicate passing list items whose title equals the create title constant.
 */
package blog.storybox.android.features.main.projects

import app.injection.StringIds2
import app.listitem.ListItemModel

object StateFilterCreate {
    fun matchesCreate(it: ListItemModel) = it.title == StringIds2.titleCreate
}

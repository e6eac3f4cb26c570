/*
 * Passes only list item models whose title equals StringIds2.matchingTitle; input that is not a
 * ListItemModel throws on the cast.
 */
package editor.scene

import app.injection.StringIds2
import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Predicate

internal object ListItemTypePredicate : Predicate<Any> {

    override fun test(t: Any): Boolean = matchesType(t as ListItemModel)

    fun matchesType(it: ListItemModel): Boolean = it.title == StringIds2.matchingTitle
}

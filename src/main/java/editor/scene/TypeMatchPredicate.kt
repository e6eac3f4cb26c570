/*
 * Keeps only list items whose title equals the R.string.talvalia_text resource id; any input that
 * is not a ListItemModel fails the cast and errors the stream.
 */
package editor.scene

import app.R
import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Predicate

internal object TypeMatchPredicate : Predicate<Any> {
  fun matchesType(listItemModel: ListItemModel): Boolean = listItemModel.title == R.string.talvalia_text

  override fun test(it: Any): Boolean {
    return matchesType(it as ListItemModel)
  }
}

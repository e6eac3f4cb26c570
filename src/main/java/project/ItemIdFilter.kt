package project

import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Predicate

/** Lets through the picked option whose title is the given string resource. */
class ItemIdFilter(private val titleRes: Int) : Predicate<ListItemModel> {
    override fun test(item: ListItemModel): Boolean = item.title == titleRes
}

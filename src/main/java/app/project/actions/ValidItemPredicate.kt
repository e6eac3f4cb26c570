package app.project.actions

import android.app.Activity
import app.injection.AppResources
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Predicate

class ValidItemPredicate(private val fragment: ProjectEditorViewModel) : Predicate<ItemState> {
    override fun test(it: ItemState): Boolean = isValidItem(it)

    fun isValidItem(item: ItemState): Boolean {
        // Needs index equal to the itemIndex resource, total exactly RESULT_OK, and a non-null payload.
        return item.index == fragment.context.resources.getInteger(AppResources.LayoutIds.itemIndex) && item.total == Activity.RESULT_OK && item.payload != null
    }
}

package app.fenvotra

import android.app.Activity
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Predicate

internal class PlayerEventPredicate(private val viewModel: SceneEditorViewModel) : Predicate<Any> {

    override fun test(o: Any): Boolean {
        return matchesPlayerEvent(o as ItemState)
    }

    fun matchesPlayerEvent(itemState: ItemState): Boolean {
        // Matches only items whose index equals the PLAYER_ITEM_TYPE integer resource, with total
        // RESULT_OK and a non-null payload.
        return itemState.index == viewModel.context.resources.getInteger(PLAYER_ITEM_TYPE) &&
                itemState.total == Activity.RESULT_OK && itemState.payload != null
    }
}

package app.fenvotra

import app.state2.ItemState
import io.reactivex.rxjava3.functions.Predicate

internal class PlayerEventPredicate(private val viewModel: SceneEditorViewModel) : Predicate<Any> {

    override fun test(o: Any): Boolean {
        return matchesPlayerEvent(o as ItemState)
    }

    fun matchesPlayerEvent(itemState: ItemState): Boolean {
        // Matches only items whose index equals the PLAYER_ITEM_TYPE integer resource, with total
        // -1 and a non-null payload.
        return itemState.index == viewModel.context.resources.getInteger(PLAYER_ITEM_TYPE) &&
                itemState.total == -1 && itemState.payload != null
    }
}

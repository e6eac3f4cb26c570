/*
 * Accepts an ItemState only when three things hold: its index equals the import_media_request_code
 * resource, its total equals ItemState.stateIdle, and its payload is non-null.
 */
package app.project.actions

import app.state2.ItemState
import io.reactivex.rxjava3.functions.Predicate

class SceneMatchPredicate(private val viewModel: ProjectEditorViewModel) :
        Predicate<Any> {
    override fun test(o: Any): Boolean {
        // Any item that is not an ItemState makes the cast throw.
        return isImportable(o as ItemState)
    }

    fun isImportable(item: ItemState): Boolean {
        val index = item.index == viewModel.context.resources.getInteger(app.R.integer
                .import_media_request_code)
        val total = item.total == ItemState.stateIdle
        val payload = item.payload != null
        // All three checks must pass. For example, a matching index and an idle total with a null
        // payload is rejected.
        return index && total && payload
    }
}

/*
 * Filters ItemState items, reading index as a request code and total as a result code. The
 * sceneMediaRequestCode integer is fetched from resources on every test call.
 */
package app.fenvotra

import android.app.Activity
import io.reactivex.rxjava3.functions.Predicate
import app.injection.LayoutIds
import app.state2.ItemState

internal class SceneActivityResultPredicate(
    private val viewModel: SceneEditorViewModel
) : Predicate<ItemState> {

    override fun test(it: ItemState): Boolean = matchesSceneResult(it)

    // Matches the scene media request with result OK that carries data
    private fun matchesSceneResult(item: ItemState): Boolean =
        item.index == viewModel.context.resources.getInteger(LayoutIds.sceneMediaRequestCode) && item.total == Activity.RESULT_OK && item.payload != null
}

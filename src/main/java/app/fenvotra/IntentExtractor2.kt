/*
 * Returns an ItemState's payload typed as Intent; a null or non-Intent payload makes the cast
 * throw.
 */
package app.fenvotra

import android.content.Intent
import io.reactivex.rxjava3.functions.Function
import app.state2.ItemState

internal object IntentExtractor2: Function<ItemState, Any> {

    override fun apply(it: ItemState): Any {
        return extractIntent(it)
    }

    private fun extractIntent(item: ItemState): Intent = item.payload as Intent
}

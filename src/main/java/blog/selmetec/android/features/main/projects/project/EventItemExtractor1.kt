/*
 * Unwraps ItemState events into the ListItemModel carried as payload, and relies on every event
 * reaching it holding such a payload, since a cast failure throws.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

internal object EventItemExtractor1 : Function<ItemState, ListItemModel> {
    override fun apply(state: ItemState): ListItemModel {
        return state.payload as ListItemModel
    }
}

/*
 * Discards an item state and emits Unit, so each result becomes a bare signal.
 */
package blog.selmetec.android.features.main.projects.projectsettings

import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

object ProjectSettingsEventConsumer : Function<ItemState, Unit>{

  override fun apply(it: ItemState) = Unit
}

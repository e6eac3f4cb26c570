/*
 * Turns any ListItemModel into the shared StartedState.instance and ignores its content; any other
 * input type fails the cast.
 */
package editor.scene

import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Function

internal object ConstantResultMapper : Function<Any, Any> {
  fun map(it: ListItemModel): StartedState = StartedState.instance

  override fun apply(it: Any): Any {
    return map(it as ListItemModel)
  }
}

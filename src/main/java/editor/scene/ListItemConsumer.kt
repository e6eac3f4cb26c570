/*
 * Maps each ListItemModel to Unit and drops it; for any other input the cast still fails and
 * errors the stream.
 */
package editor.scene

import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Function

internal object ListItemConsumer : Function<Any, Unit> {
  @Suppress("RedundantUnitReturnType")
  fun consume(listItemModel: ListItemModel): Unit {}

  override fun apply(it: Any): Unit {
    return consume(it as ListItemModel)
  }
}

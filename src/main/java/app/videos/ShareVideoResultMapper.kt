/*
 * Discards the cancel result and emits IdleState in its place.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

internal class ShareVideoResultMapper :
    Function<Any, Any> {
  override fun apply(it: Any): Any {
    return IdleState
  }
}

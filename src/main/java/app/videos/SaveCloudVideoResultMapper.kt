/*
 * Replaces every result with IdleState, dropping the emitted value.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

internal class SaveCloudVideoResultMapper :
    Function<Any, Any> {
  override fun apply(it: Any): Any {
    return IdleState
  }
}

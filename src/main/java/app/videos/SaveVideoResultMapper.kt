/*
 * Maps each emitted result to IdleState, whatever its value.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

internal class SaveVideoResultMapper :
    Function<Any, Any> {
  override fun apply(it: Any): Any {
    return IdleState
  }
}

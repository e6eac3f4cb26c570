/*
 * Wraps a Boolean item in BooleanState; any other type throws ClassCastException.
 */
package app.audiorecording

import io.reactivex.rxjava3.functions.Function

internal class FlagResultMapper : Function<Any, Any> {
  override fun apply(it: Any): Any {
    return BooleanState(it as Boolean)
  }
}

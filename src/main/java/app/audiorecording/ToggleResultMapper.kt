/*
 * Wraps a Boolean item in FlagState; any other type throws ClassCastException.
 */
package app.audiorecording

import io.reactivex.rxjava3.functions.Function

internal class ToggleResultMapper : Function<Any, Any> {
  override fun apply(it: Any) = FlagState(it as Boolean)
}

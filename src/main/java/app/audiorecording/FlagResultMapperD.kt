/*
 * Wraps a Boolean item in SignalState; any other type throws ClassCastException.
 */
package app.audiorecording

import io.reactivex.rxjava3.functions.Function

internal class FlagResultMapperD : Function<Any, Any> {
  override fun apply(it: Any) = SignalState(it as Boolean)
}

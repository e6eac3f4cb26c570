/*
 * Wraps a Number as a LongState after toLong, so Int 5 becomes 5L.
 */
package app.audiorecording

import io.reactivex.rxjava3.functions.Function

internal class LongResultMapper : Function<Any, Any> {
  override fun apply(it: Any) = LongState((it as Number).toLong())
}

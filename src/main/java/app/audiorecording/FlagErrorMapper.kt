/*
 * Maps any throwable to an ErrorState that wraps it, so the failure reaches subscribers as an
 * ordinary item.
 */
package app.audiorecording

import io.reactivex.rxjava3.functions.Function

internal class FlagErrorMapper(private val value: Any) : Function<Throwable, Any> {
  override fun apply(t: Throwable): Any {
    return ErrorState(t)
  }
}

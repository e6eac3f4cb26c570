/*
 * Casts each item to IntState; any other item throws ClassCastException.
 */
package app.audiorecording

import io.reactivex.rxjava3.functions.Function

internal class SubjectCastMapper : Function<Any, Any> {
  override fun apply(it: Any) = it as IntState
}

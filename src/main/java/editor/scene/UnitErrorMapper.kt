/*
 * Turns the error caught by EventStreamFlow's onErrorReturn into a FailureState that holds it.
 */
package editor.scene

import io.reactivex.rxjava3.functions.Function

class UnitErrorMapper(private val value1: Any) : Function<Any, Any> {
  override fun apply(it: Any): Any {
    val throwable = it
    throwable as Throwable
    return FailureState(throwable)
  }
}

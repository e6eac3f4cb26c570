/*
 * Turns an error passed by onErrorReturn into a FailureState that carries that Throwable.
 */
package editor.scene

import io.reactivex.rxjava3.functions.Function

class SymbolOverlayErrorMapper(private val value1: Any) : Function<Any, Any> {
  override fun apply(it: Any): Any {
    val throwable = it
    throwable as Throwable
    return FailureState(throwable)
  }
}

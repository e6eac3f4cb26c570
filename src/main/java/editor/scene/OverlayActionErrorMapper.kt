/*
 * Replaces any error in OverlayActionLoader's chain with a FailureState that carries the
 * throwable, so the chain ends with a value.
 */
package editor.scene

import io.reactivex.rxjava3.functions.Function

class OverlayActionErrorMapper(private val textProperty: TextProperty) : Function<Throwable, Output> {
  override fun apply(throwable: Throwable): Output {
    return FailureState(throwable)
  }
}

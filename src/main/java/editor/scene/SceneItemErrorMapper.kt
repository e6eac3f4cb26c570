/*
 * Turns any error in SceneItemLoader's chain into a FailureState that carries the throwable, so
 * the chain ends with a value.
 */
package editor.scene

import app.playback.Alignment
import io.reactivex.rxjava3.functions.Function

class SceneItemErrorMapper(private val horizontalAlignment: Alignment) : Function<Throwable, Output> {
  override fun apply(throwable: Throwable): Output {
    return FailureState(throwable)
  }
}

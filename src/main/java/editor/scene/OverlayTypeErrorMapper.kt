/*
 * Turns any error in the overlay-type chain into a FailureState that carries the throwable.
 * OverlayTypeLoader then emits a value instead.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.OverlayType
import io.reactivex.rxjava3.functions.Function

class OverlayTypeErrorMapper(private val overlayType: OverlayType) : Function<Throwable, Output> {
  override fun apply(throwable: Throwable): Output {
    return FailureState(throwable)
  }
}

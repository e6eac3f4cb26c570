/*
 * Wraps an OverlayType in an OverlayTypeElement, which is the success Output that
 * OverlayTypeLoader's chain emits.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.OverlayType
import io.reactivex.rxjava3.functions.Function

class OverlayTypeActionMapper : Function<OverlayType, Output> {
  override fun apply(overlayType: OverlayType): Output {
    return OverlayTypeElement(overlayType)
  }
}

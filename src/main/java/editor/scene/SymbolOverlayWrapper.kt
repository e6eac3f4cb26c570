/*
 * Wraps a SymbolOverlay as a SymbolOverlayGroupElement; other inputs throw, and
 * SymbolOverlayUpdateFlow emits FailureState instead.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import io.reactivex.rxjava3.functions.Function

class SymbolOverlayWrapper : Function<Any, Any> {
  override fun apply(it: Any): Any {
    val value = it
    return SymbolOverlayGroupElement(value as SymbolOverlay)
  }
}

/*
 * Wraps each item, cast to SymbolOverlay, in a SymbolOverlayElement; items of other types throw on
 * the cast.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import io.reactivex.rxjava3.functions.Function

class SymbolOverlayToModel : Function<Any, Any> {

    override fun apply(it: Any): Any = SymbolOverlayElement(it as SymbolOverlay)
}

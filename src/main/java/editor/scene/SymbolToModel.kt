/*
 * Wraps each item, cast to Symbol, in a SymbolElement.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.Symbol
import io.reactivex.rxjava3.functions.Function

class SymbolToModel : Function<Any, Any> {

    override fun apply(it: Any): Any = SymbolElement(it as Symbol)
}

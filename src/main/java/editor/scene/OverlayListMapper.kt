/*
 * Wraps the fetched symbol list in a SymbolsElement, which is the success Output of
 * ObjectIdLoader's chain.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.Symbol
import io.reactivex.rxjava3.functions.Function

class OverlayListMapper : Function<List<Symbol>, Output> {
  override fun apply(assetList: List<Symbol>): Output {
    return SymbolsElement(assetList)
  }
}

package editor.scene

import blog.selmetec.data.cdm.asset.Asset
import io.reactivex.rxjava3.functions.Function

class OverlayListMapper : Function<List<Asset>, Output> {
  /**
   * Wraps the full asset list in one SymbolsElement, even when the list is empty.
   */
  override fun apply(assetList: List<Asset>): Output {
    return SymbolsElement(assetList)
  }
}

/*
 * Casts the loaded value to a list and wraps it in a FontsElement. A value that is not a list
 * throws ClassCastException here.
 */
package editor.scene

import io.reactivex.rxjava3.functions.Function

class AssetIdListMapper : Function<Any, Output> {
  override fun apply(assetIds: Any): Output {
    assetIds as List<*>
    return FontsElement(assetIds)
  }
}

package editor.scene

import blog.selmetec.data.cdm.asset.Asset
import io.reactivex.rxjava3.functions.Predicate

internal class AssetIdFilter(val viewModel: SceneEditorViewModel) : Predicate<Asset> {
  override fun test(t: Asset): Boolean = containsAssetId(t)

  // True when the asset is already used by one of the lower thirds in the current state.
  fun containsAssetId(it: Asset): Boolean {
    // Requires viewModel.state to be an OverlayFullViewState, or this cast throws.
    val lowerThirds = (viewModel.getState() as OverlayFullViewState).lowerThirds
    // Lower thirds without an asset never match.
    val assetIdList = lowerThirds.mapNotNull { it.teldeDex.asset?.id }
    return assetIdList.contains(it.id)
  }
}

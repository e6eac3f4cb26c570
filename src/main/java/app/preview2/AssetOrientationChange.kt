/*
 * A change event that carries a new asset and orientation for the preview state.
 */
package app.preview2

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.entity.common.Orientation

class AssetOrientationChange(val asset: Asset, val orientation: Orientation) : PreviewChange()

package app.lut

import blog.selmetec.data.cdm.asset.Asset

/**
 * Wraps one non-null asset as a LutViewState.
 */
class AssetState(val asset: Asset) : LutViewState()

package app.lut

import blog.selmetec.data.cdm.asset.Asset

/** A LUT's file or preview image whose download state changed. */
class AssetState(val asset: Asset) : LutViewState()

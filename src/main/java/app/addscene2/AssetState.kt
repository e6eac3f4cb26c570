/*
 * A BackgroundImageState variant that wraps one Asset as its only payload.
 */
package app.addscene2

import blog.selmetec.data.cdm.asset.Asset

class AssetState(val asset: Asset) : BackgroundImageState()

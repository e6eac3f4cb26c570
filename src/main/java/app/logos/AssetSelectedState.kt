/*
 * Sealed ViewStateBase subtype carrying a single selected Asset value.
 */
package app.logos

import blog.selmetec.data.cdm.asset.Asset

class AssetSelectedState(val asset : Asset) : ViewStateBase()

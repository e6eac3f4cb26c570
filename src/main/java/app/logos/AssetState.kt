/*
 * ViewStateBase subtype holding one Asset, a distinct type from AssetSelectedState.
 */
package app.logos

import blog.selmetec.data.cdm.asset.Asset

class AssetState(val asset : Asset) : ViewStateBase()

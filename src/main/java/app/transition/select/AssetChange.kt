/*
 * Wraps an Asset as a change that the reducer applies to matching items.
 */
package app.transition.select

import blog.selmetec.data.cdm.asset.Asset

class AssetChange(val asset: Asset) : PresenterChange()

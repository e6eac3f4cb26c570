/*
 * Wraps a single Asset as one background-video state variant.
 */
package app.scene.backgroundvideo

import blog.selmetec.data.cdm.asset.Asset

class AssetState(
    val asset: Asset
) : BackgroundVideoState()

/*
 * Wraps one Asset just like AssetElement, so only the class tells them apart.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.Asset

class AssetPreviewElement(val asset: Asset) : Element()

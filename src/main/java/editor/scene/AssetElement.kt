/*
 * An Element subclass whose only payload is one Asset.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.Asset

class AssetElement(val asset: Asset) : Element()

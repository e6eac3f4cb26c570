/*
 * Bundles an image overlay with an asset so both travel together.
 */
package blog.selmetec.data.database.dao.newschema.project

import blog.selmetec.data.database.dao.asset.Asset

class ImageOverlayNew(
    val imageOverlay: DBImageOverlayNew,
    val asset: Asset
)

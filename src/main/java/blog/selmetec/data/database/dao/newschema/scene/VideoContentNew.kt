/*
 * Pairs a stored video content row with its asset, which is never null.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset

class VideoContentNew(
    val videoContent: DBVideoContentNew,
    val asset: Asset
)

/*
 * Pairs a stored virtual background overlay row with its asset, which may be null.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset

class VirtualBackgroundOverlay(
    val virtualBackgroundOverlay: DBVirtualBackgroundOverlay,
    val asset: Asset?
)

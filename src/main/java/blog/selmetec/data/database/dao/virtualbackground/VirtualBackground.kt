/*
 * Pairs a stored virtual background row with its optional asset.
 */
package blog.selmetec.data.database.dao.virtualbackground

import blog.selmetec.data.database.dao.asset.Asset

class VirtualBackground(
    val dbVirtualBackground: DBVirtualBackground,
    val asset: Asset?,
)

/*
 * Pairs a stored TeldeDex overlay row with its asset, which must always be present.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset

class TeldeDexOverlay(
    val teldeDexOverlay: DBTeldeDexOverlay,
    val asset: Asset
)

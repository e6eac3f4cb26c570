/*
 * Pairs a stored symbol overlay row with its asset, which must always be present.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset

class SymbolOverlay(
    val symbolOverlay: DBSymbolOverlay,
    val asset: Asset
)

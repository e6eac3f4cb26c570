/*
 * Joins a stored placeholder content row with the single asset it requires, which is never null.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset

class PlaceholderContentNew(
    val placeholderContent: DBPlaceholderContentNew,
    val asset: Asset
)

/*
 * Joins a stored LUT overlay row with two required assets: the LUT itself and its image.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset

class LutOverlay(
    val lutOverlay: DBLutOverlay,
    val lutAsset: Asset,
    val lutImageAsset: Asset
)

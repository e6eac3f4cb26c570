/*
 * Room query result that pairs a DBLut row with two Asset relations, matching the row's assetId
 * and imageAssetId columns against the asset id; either is null when nothing matches.
 */
package blog.selmetec.data.database.dao.lut

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

class Lut(
    @Embedded val dbLut: DBLut,
    @Relation(
        entity = DBAsset::class,
        parentColumn = "assetId",
        entityColumn = "id"
    )
    val asset: Asset?,
    @Relation(
        entity = DBAsset::class,
        parentColumn = "imageAssetId",
        entityColumn = "id"
    )
    val imageAsset: Asset?
)

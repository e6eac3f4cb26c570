/*
 * Room query result that pairs a symbol row with its asset by matching the row's asset-id column
 * to the asset table's id. The asset is null when nothing matches.
 */
package blog.selmetec.data.database.dao.symbol

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

data class Symbol(
    @Embedded
    val dbSymbol: DBSymbol,

    @Relation(
        entity = DBAsset::class,
        parentColumn = Assets.Columns.ASSET_ID,
        entityColumn = Assets.Columns.ID
    )
    val asset: Asset?
)

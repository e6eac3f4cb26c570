/*
 * Room read result pairing an openers row with the asset whose id matches its asset_id. The asset
 * is null when no asset row matches.
 */
package blog.selmetec.data.database.dao.openers

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

data class Opener(
    @Embedded
    val dbOpener: DBOpener,
    @Relation(
        parentColumn = "asset_id",
        entityColumn = "id",
        entity = DBAsset::class
    )
    val asset: Asset?
)

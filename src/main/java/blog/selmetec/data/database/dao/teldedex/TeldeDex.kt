/*
 * Room query result joining a DBTeldeDex row to the Asset whose id equals the row's assetId, or
 * null when none matches.
 */
package blog.selmetec.data.database.dao.teldedex

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

class TeldeDex(
    @Embedded val dbTeldeDex: DBTeldeDex,
    @Relation(
        entity = DBAsset::class,
        parentColumn = "assetId",
        entityColumn = "id"
    )
    val asset: Asset?
)

/*
 * Room query result that pairs an embedded transition row with the asset whose id equals its
 * assetId, or null when none matches.
 */
package blog.selmetec.data.database.dao.transition

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

class Transition(
    @Embedded
    val dbTransition: DBTransition,
    @Relation(
        entity = DBAsset::class,
        parentColumn = "assetId",
        entityColumn = "id"
    )
    val asset: Asset?
)

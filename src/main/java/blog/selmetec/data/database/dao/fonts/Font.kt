/*
 * Read model joining a DBFont row to the asset whose id equals its assetId, or null when none
 * matches.
 */
package blog.selmetec.data.database.dao.fonts

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

class Font(
    @Embedded val dbFont: DBFont,
    @Relation(
        parentColumn = "assetId",
        entityColumn = "id",
        entity = DBAsset::class,
    )
    val asset: Asset?,
)

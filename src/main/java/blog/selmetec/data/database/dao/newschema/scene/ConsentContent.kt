/*
 * Pairs a stored consent row with the Asset whose id equals that row's assetId, as loaded by Room.
 */
package blog.selmetec.data.database.dao.newschema.scene

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset

class ConsentContent(
    @Embedded
    val sceneContent: DBConsentContent,
    @Relation(
        parentColumn = "assetId",
        entityColumn = "id",
    )
    val asset: Asset,
)

/*
 * Room query result that pairs an audio overlay row with the asset whose asset_id equals the row's
 * asset_id_new.
 */
package blog.selmetec.data.database.dao.newschema.audiooverlay

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

class AudioOverlayNew(
    @Embedded val audioOverlay: DBAudioOverlayNew,

    @Relation(
        entity = DBAsset::class,
        parentColumn = "asset_id_new",
        entityColumn = "asset_id"
    )
    val asset: Asset,
)

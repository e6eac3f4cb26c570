/*
 * Room query result that pairs a music row with the asset whose asset_id equals its playlist_id;
 * asset is null when nothing matches.
 */
package blog.selmetec.data.database.dao.music

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

class Music(

    @Embedded
    val dbMusic: DBMusic,

    @Relation(
        entity = DBAsset::class,
        parentColumn = "playlist_id",
        entityColumn = "asset_id"
    )
    val asset: Asset?
)

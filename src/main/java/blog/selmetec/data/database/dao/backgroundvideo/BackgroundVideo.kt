/*
 * Room query result that pairs a backgroundVideo row with the Asset whose asset_id equals its
 * assetId, or null when none matches.
 */
package blog.selmetec.data.database.dao.backgroundvideo

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset

data class BackgroundVideo(
  @Embedded val dbBackgroundVideo: DBBackgroundVideo,
  @Relation(
    parentColumn = "assetId",
    entityColumn = "asset_id",
    entity = DBAsset::class
  )
  val asset: Asset?
)

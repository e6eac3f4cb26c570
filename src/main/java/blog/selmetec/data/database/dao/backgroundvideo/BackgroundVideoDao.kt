/*
 * Room DAO that reads background videos joined with their stored asset, either all of them or only
 * those of one orientation, and stores server video entities together with their assets. The
 * insert path fetches existing assets by remote URL in one query. It then builds a BackgroundVideo
 * per entity, either reusing the matching asset or creating a new video asset record. Asset and
 * metadata rows are written before the video rows.
 */
package blog.selmetec.data.database.dao.backgroundvideo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundVideoEntity
import io.reactivex.rxjava3.core.Single
import app.storage.StorageFolders
import java.io.File
import java.util.UUID

@Dao
interface BackgroundVideoDao : AssetDao {

  @Transaction
  @Query("SELECT * FROM backgroundVideo")
  fun getBackgroundVideos(): Single<List<BackgroundVideo>>

  @Transaction
  @Query("SELECT * FROM backgroundVideo WHERE orientation = :orientation")
  fun getBackgroundVideos(orientation: Orientation): Single<List<BackgroundVideo>>

  @Transaction
  fun insertAllBackgroundVideos(backgroundVideos: List<BackgroundVideoEntity>) {
    val assets = getAssetsByRemoteUrl(
      *backgroundVideos.map { video -> video.url }
        .toTypedArray()
    )
    // Fresh ids are generated for every entity but are used only when no stored asset has the same
    // URL.
    val dbBackgroundVideos = backgroundVideos.map { backgroundVideo ->
      val assetId = UUID.randomUUID()
      val metadataId = UUID.randomUUID()
      // Reuse an already stored asset with the same remote URL, refreshing its URL and modification date
      val asset = assets.find { it.asset.remoteUrl == backgroundVideo.url }
        ?.let { asset ->
          asset.copy(
            asset = asset.asset.copy(
              remoteUrl = backgroundVideo.url,
              lastModifiedDate = backgroundVideo.lastModifiedDate
            )
          )
        }
      // The row's assetId points at the reused asset's id or the new one, which is the column the
      // Relation in BackgroundVideo joins on.
      BackgroundVideo(
        DBBackgroundVideo(backgroundVideo)
          .copy(assetId = asset?.asset?.id ?: assetId),
        asset ?: Asset(
          DBAsset(
            id = assetId,
            type = AssetType.VIDEO,
            localPath = File(
              StorageFolders.assets,
              AssetType.VIDEO.fileName
            ).absolutePath,
            remoteUrl = backgroundVideo.url,
            downloadStatusType = SyncStatusType.COMPLETED,
            downloadProgress = 100.0,
            metadataId = metadataId,
            lastModifiedDate = backgroundVideo.lastModifiedDate
          ),
          DBAssetMetadata(
            id = metadataId
          ),
          listOf()
        )
      )
    }
    insertAssets(
      dbBackgroundVideos.mapNotNull {
        it.asset?.asset
      },
      dbBackgroundVideos.mapNotNull {
        it.asset?.metadata
      }
    )
    insertBackgroundVideos(*dbBackgroundVideos.map { it.dbBackgroundVideo }.toTypedArray())
  }

  /**
   * REPLACE means a video arriving with an existing id overwrites that row.
   */
  @Insert(onConflict = REPLACE)
  fun insertBackgroundVideos(vararg backgroundVideos: DBBackgroundVideo)

  /**
   * Returns the number of deleted rows; rows whose assetId is in the list are kept.
   */
  @Query("DELETE FROM backgroundVideo where assetId NOT IN (:assetsIds)")
  fun deleteAllBackgroundVideosExcept(vararg assetsIds: String): Single<Int>
}

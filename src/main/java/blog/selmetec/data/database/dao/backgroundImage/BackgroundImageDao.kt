/*
 * Stores background image entities as Room rows linked to asset records, building on AssetDao.
 * insertAllBackgroundImages pairs each incoming entity with a stored asset found by remote URL, or
 * with a newly generated one. It writes all assets first and then the image rows that carry their
 * asset ids.
 */
package blog.selmetec.data.database.dao.backgroundImage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundImageEntity

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.UUID

import app.storage.StorageFolders

@Dao
interface BackgroundImageDao : AssetDao {

    /**
     * Reads every stored image together with its asset, delivered once through a Single.
     */
    @Query("SELECT * FROM DBBackgroundImage")
    fun getBackgroundImages(): Single<List<BackgroundImage>>

    /**
     * Same read, limited to rows with the given orientation.
     */
    @Query("SELECT * FROM DBBackgroundImage WHERE orientation =:orientation")
    fun getBackgroundImages(orientation: Orientation): Single<List<BackgroundImage>>

    /**
     * With REPLACE, an incoming row whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBackgroundImages(vararg backgroundImages: DBBackgroundImage)

    /**
     * Keeps only the listed ids; the Single carries the number of deleted rows.
     */
    @Query("DELETE FROM DBBackgroundImage WHERE id NOT IN (:ids)")
    fun deleteAllBackgroundImagesExcept(vararg ids: String): Single<Int>

    fun insertAllBackgroundImages(backgroundImages: List<BackgroundImageEntity>) {
        // Fetches candidate assets for all entity URLs in one call, so each entity is matched in
        // memory below instead of by one query per item.
        val assets = getAssetsByRemoteUrl(*backgroundImages.map(BackgroundImageEntity::url).toTypedArray())
        // Each entity gets a new random UUID, which is used only when no fetched asset has the
        // entity's URL.
        backgroundImages.map { backgroundEntity ->
            val assetId = UUID.randomUUID()
            // A match keeps the stored asset's id and metadata and only refreshes lastModifiedDate
            // from the entity, so an entity whose URL is already known reuses that asset's id.
            val asset = assets.find { asset -> asset.asset.remoteUrl == backgroundEntity.url }
                    ?.let { asset ->
                        asset.copy(
                                asset = asset.asset.copy(
                                        remoteUrl = backgroundEntity.url,
                                        lastModifiedDate = backgroundEntity.lastModifiedDate,
                                ),
                        )
                    }
                    ?: generateAsset(assetId, backgroundEntity)

            // The converting constructor leaves assetId null, so this copy links the row to the
            // chosen asset's id.
            val dbBackgroundImage = DBBackgroundImage(backgroundEntity)
                    .copy(assetId = asset?.asset?.id ?: assetId)
            Pair(asset, dbBackgroundImage)
        }
                .apply {
                    // Generated assets have null metadata, so the metadata list only holds entries
                    // from matched assets and can be shorter than the asset list.
                    val assets1 = mapNotNull { pair -> pair.first?.asset }
                    val assetsMetadata = mapNotNull { pair -> pair.first?.metadata }
                    // Assets are written before the image rows that reference their ids.
                    insertAssets(assets1, assetsMetadata)
                }
                .map { pair -> pair.second }
                .apply {
                    // Spreads the rows into the vararg insert, so all image rows are written in
                    // one call.
                    insertBackgroundImages(*toTypedArray())
                }
    }

    /**
     * Builds an asset already marked COMPLETED at 100 percent, with no metadata and no upload
     * requests. Its local path depends only on the image asset type, not on the entity.
     */
    private fun generateAsset(
            id: UUID,
            backgroundEntity: BackgroundImageEntity,
    ) = DBAsset(
            id = id,
            type = AssetType.IMAGE,
            downloadStatusType = SyncStatusType.COMPLETED,
            downloadProgress = 100.0,
            localPath = File(StorageFolders.assets, AssetType.IMAGE.fileName).absolutePath,
            remoteUrl = backgroundEntity.url,
            lastModifiedDate = backgroundEntity.lastModifiedDate,
    )
            .let { dbAsset ->
                Asset(
                        asset = dbAsset,
                        metadata = null,
                        uploadRequests = emptyList(),
                )
            }
}

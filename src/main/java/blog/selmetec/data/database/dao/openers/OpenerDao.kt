/*
 * Room access to openers; extending AssetDao lets one transaction both look up and insert assets.
 * The read queries return Opener values with their linked asset. insertAllOpeners turns a remote
 * list into asset and opener rows, reusing any asset already stored under the same URL, and writes
 * assets before openers.
 */
package blog.selmetec.data.database.dao.openers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.OpenerCloserEntity
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.UUID
import app.storage.StorageFolders

@Dao
interface OpenerDao : AssetDao {

    @Transaction
    @Query("SELECT * FROM openers")
    fun getOpeners(): Single<List<Opener>>

    @Transaction
    @Query("SELECT * FROM openers WHERE orientation = :orientation")
    fun getOpeners(orientation: Orientation): Single<List<Opener>>

    /**
     * Returns a list because more than one row may be flagged primary for an orientation. The list
     * is empty when none is flagged.
     */
    @Transaction
    @Query("SELECT * FROM openers WHERE is_primary = 1 AND orientation = :orientation")
    fun getPrimaryOpener(orientation: Orientation): Single<List<Opener>>

    /**
     * Blocks the calling thread and returns the first matching row, or null when there is none.
     */
    @Transaction
    @Query("SELECT * FROM openers WHERE is_primary = 1 AND orientation = :orientation")
    fun getPrimaryOpenerSync(orientation: Orientation): Opener?

    @Query("DELETE FROM openers WHERE id not in (:ids)")
    fun deleteAllOpenersExcept(vararg ids: String): Single<Int>

    /**
     * With IGNORE, an opener whose id is already stored keeps its old values, including its old
     * asset_id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOpeners(vararg dbOpeners: DBOpener)

    @Transaction
    fun insertAllOpeners(openers: List<OpenerCloserEntity>) {
        // All URLs are collected first so existing assets are fetched in one call rather than one
        // per opener.
        val remoteUrls = openers.map {
            it.url
        }.toTypedArray()
        // Each opener scans this list for its URL. If two openers share a URL that is not yet
        // stored, neither finds it here, so each gets its own new asset.
        val assetMap = getAssetsByRemoteUrl(*remoteUrls)

        val openersAsset = openers.map {
            // Both ids are generated for every opener but are used only when no stored asset
            // matches.
            val assetUUID = UUID.randomUUID()
            val metadataUUID = UUID.randomUUID()
            // Reuse an already stored asset for the same remote URL, otherwise create a new completed video asset
            val asset = assetMap.find { el -> el.asset.remoteUrl == it.url }?.let { existing ->
                existing.copy(
                    asset = existing.asset.copy(
                        remoteUrl = it.url,
                        lastModifiedDate = it.lastModifiedDate
                    )
                )
            } ?: Asset(
                asset = DBAsset(
                    id = assetUUID,
                    type = AssetType.VIDEO,
                    downloadStatusType = SyncStatusType.COMPLETED,
                    downloadProgress = 100.0,
                    localPath = File(StorageFolders.assets, AssetType.VIDEO.fileName).absolutePath,
                    remoteUrl = it.url,
                    metadataId = metadataUUID,
                    lastModifiedDate = it.lastModifiedDate
                ),
                metadata = DBAssetMetadata(metadataUUID),
                emptyList()
            )

            // If the reused asset has a null id, the opener falls back to assetUUID.
            Opener(
                dbOpener = DBOpener(it).copy(
                    assetId = asset.asset.id ?: assetUUID,
                ),
                asset
            )
        }

        // Every Opener built above carries an asset, so mapNotNull keeps every entry. Both lists
        // come from the same Opener list, so assets and metadata stay in matching order.
        insertAssets(
            assets = openersAsset.mapNotNull { it.asset?.asset },
            metadata = openersAsset.mapNotNull { it.asset?.metadata }
        )

        // Opener rows are written last, after the assets their asset_id refers to.
        insertOpeners(*openersAsset.map { it.dbOpener }.toTypedArray())
    }
}

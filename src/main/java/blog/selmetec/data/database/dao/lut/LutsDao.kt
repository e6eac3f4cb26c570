/*
 * Stores and reads LUT rows together with the assets they point at, on top of AssetDao's asset
 * lookup and insert. insertAllLuts looks up stored assets by the incoming URLs. For each LUT it
 * either reuses the matching filter and image assets or builds new ones with fresh UUIDs. It then
 * writes all assets and metadata before the LUT rows, inside one transaction. getAll reads rows
 * back with both assets attached, and deleteLutsExcept removes the rows whose ids are not in the
 * given set.
 */
package blog.selmetec.data.database.dao.lut

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.resources.LutEntity
import io.reactivex.rxjava3.core.Single
import app.storage.StorageFolders
import java.io.File
import java.util.UUID

@Dao
interface LutsDao : AssetDao {
    @Insert
    fun insertLuts(vararg lut: DBLut)

    @Transaction
    @Query("SELECT * FROM DBLut")
    fun getAll(): Single<List<Lut>>

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM DBLut WHERE id NOT IN (:ids)")
    fun deleteLutsExcept(vararg ids: String): Single<Int>

    @Transaction
    fun insertAllLuts(luts: List<LutEntity>) {
        // One query covers every LUT's URL; each LUT then picks its matches from this list.
        val assetsByRemoteUrl = getAssetsByRemoteUrl(*(luts.map { it.url }.toTypedArray()))
        val relations = luts.map {
            // Both UUIDs are drawn for every LUT, but each is used only when no stored asset of
            // that type matches.
            val assetId = UUID.randomUUID()
            val imageAssetId = UUID.randomUUID()
            // Reuse assets already stored for the same URL and type, refreshing their remote info
            val asset = assetsByRemoteUrl.find { asset ->
                asset.asset.remoteUrl == it.url && asset.asset.type == AssetType.FILTER
            }?.run {
                // remoteUrl already equals it.url because of the match, so in effect only
                // lastModifiedDate is refreshed.
                copy(asset = this.asset.copy(remoteUrl = it.url, lastModifiedDate = it.lastModifiedDate))
            }
            val imageAsset = assetsByRemoteUrl.find { asset ->
                asset.asset.remoteUrl == it.url && asset.asset.type == AssetType.IMAGE
            }?.run {
                copy(asset = this.asset.copy(remoteUrl = it.url, lastModifiedDate = it.lastModifiedDate))
            }

            // Each id points at the reused asset, or at the one created below with that same id.
            // The image asset is made from the downloaded filter by ParseLutsWorker: a new one starts
            // undone (NONE), so that the worker picks it up.
            val dbLut = DBLut(it).copy(assetId = asset?.asset?.id ?: assetId, imageAssetId = imageAsset?.asset?.id ?: imageAssetId)
            Lut(dbLut, asset
                    ?: Asset(
                        DBAsset(assetId, AssetType.FILTER, localPath = File(StorageFolders.assets, AssetType.FILTER.fileName).absolutePath, downloadStatusType = SyncStatusType.COMPLETED, remoteUrl = it.url, downloadProgress = 100.0, lastModifiedDate = it.lastModifiedDate), null, emptyList()
                    ), imageAsset ?: Asset(
                DBAsset(imageAssetId, AssetType.IMAGE, localPath = File(StorageFolders.assets, AssetType.IMAGE.fileName).absolutePath, downloadStatusType = SyncStatusType.NONE, remoteUrl = it.url, downloadProgress = 0.0, lastModifiedDate = it.lastModifiedDate), null, emptyList())
            )
        }

        // Filter assets come first, then image assets; every relation holds both, so two LUTs give
        // four assets.
        val assets = relations.mapNotNull { it.asset?.asset }.toMutableList().apply {
            addAll(relations.mapNotNull { it.imageAsset?.asset })
        }
        // Only filter assets contribute metadata; image asset metadata is not collected.
        val metadata = relations.mapNotNull { it.asset?.metadata }

        // Assets are written before the LUT rows that reference their ids.
        insertAssets(assets, metadata)
        insertLuts(*(relations.map { it.dbLut }.toTypedArray()))
    }
}

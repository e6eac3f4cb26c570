/*
 * Extends the asset DAO with closer queries and a default method that stores downloaded closer
 * entities. insertAllClosers looks up assets by the entities' URLs, pairs each entity with a
 * reused or new video asset, writes assets and metadata, then writes closer rows pointing at them.
 */
package blog.selmetec.data.database.dao.closers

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

interface CloserDao : AssetDao {

    fun deleteAllClosersExcept(vararg ids: String): Single<Int>

    fun insertClosers(vararg closers: DBCloser)

    fun getClosers(): Single<List<Closer>>

    fun getClosers(orientation: Orientation): Single<List<Closer>>

    fun getPrimaryCloser(orientation: Orientation): Single<List<Closer>>

    fun getPrimaryCloserSync(orientation: Orientation): Closer?

    // Reuses a stored asset with the same remote URL, otherwise creates a completed video asset.
    fun insertAllClosers(closers: List<OpenerCloserEntity>) {
        // One lookup serves all URLs; an empty list passes no arguments and ends in empty inserts.
        val remoteUrls = closers.map { it.url }.toTypedArray()
        val existingAssets = getAssetsByRemoteUrl(*remoteUrls)
        val dbClosersWithAsset = closers.map { closer ->
            val closerAssetId = UUID.randomUUID()
            val assetId = UUID.randomUUID()
            // If several stored assets share the URL, find takes the first.
            val existingAsset = existingAssets.find { it.asset.remoteUrl == closer.url }
            // A reused asset keeps its id, path and download state but takes the entity's
            // last-modified date.
            val asset = existingAsset?.copy(
                asset = existingAsset.asset.copy(
                    remoteUrl = closer.url,
                    lastModifiedDate = closer.lastModifiedDate,
                ),
            ) ?: Asset(
                asset = DBAsset(
                    id = closerAssetId,
                    type = AssetType.VIDEO,
                    localPath = File(StorageFolders.assets, AssetType.VIDEO.fileName).absolutePath,
                    downloadStatusType = SyncStatusType.COMPLETED,
                    downloadProgress = 100.0,
                    remoteUrl = closer.url,
                    metadataId = assetId,
                    lastModifiedDate = closer.lastModifiedDate,
                ),
                metadata = DBAssetMetadata(assetId),
                uploadRequests = emptyList(),
            )
            // Links the row to the asset chosen above.
            val dbCloser = DBCloser(closer).copy(assetId = asset.asset?.id ?: closerAssetId)
            Closer(dbCloser, asset)
        }
        // Assets are written before closers so each closer's assetId names a row already present.
        insertAssets(
            assets = dbClosersWithAsset.mapNotNull { it.asset?.asset },
            metadata = dbClosersWithAsset.mapNotNull { it.asset?.metadata },
        )
        insertClosers(*dbClosersWithAsset.map { it.dbCloser }.toTypedArray())
    }
}

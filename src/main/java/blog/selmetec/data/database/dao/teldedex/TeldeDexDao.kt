/*
 * Stores and reads TeldeDex rows along with the single asset each one points at, on top of
 * AssetDao. insertAllLowerThirds looks up stored assets by the incoming URLs. It reuses a match,
 * or else creates a completed ANIMATION asset with a new UUID. It then inserts assets and metadata
 * before the rows, in one transaction. The getLowerThirds overloads read rows back with their
 * asset, either all of them or those of one orientation, and deleteLowerThirds removes rows by id.
 */
package blog.selmetec.data.database.dao.teldedex

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.TeldeDexEntity
import io.reactivex.rxjava3.core.Single
import app.storage.StorageFolders
import java.io.File
import java.util.UUID

@Dao
interface TeldeDexDao : AssetDao {
    @Insert
    fun insertLowerThirds(vararg lowerthirds: DBTeldeDex)

    @Transaction
    @Query("SELECT * FROM DBTeldeDex")
    fun getLowerThirds(): Single<List<TeldeDex>>

    /**
     * Rows whose orientation is null never satisfy this equality.
     */
    @Transaction
    @Query("SELECT * FROM DBTeldeDex WHERE orientation = :orientation")
    fun getLowerThirds(orientation: Orientation): Single<List<TeldeDex>>

    @Query("DELETE FROM DBTeldeDex WHERE id IN (:teldeDexIds)")
    fun deleteLowerThirds(teldeDexIds: List<String>): Single<Unit>

    @Transaction
    fun insertAllLowerThirds(lowerThirds: List<TeldeDexEntity>) {
        val assetsByRemoteUrl = getAssetsByRemoteUrl(*(lowerThirds.map { it.url }.toTypedArray()))
        val relations = lowerThirds.map {
            // Unlike the LUT match, this one ignores asset type, so a stored asset of any type
            // with this URL is reused and the fresh UUID goes unused.
            val assetId = UUID.randomUUID()
            // Reuse an asset already stored for the same URL, refreshing its remote info
            val asset = assetsByRemoteUrl.find { asset ->
                asset.asset.remoteUrl == it.url
            }?.run {
                copy(asset = this.asset.copy(remoteUrl = it.url, lastModifiedDate = it.lastModifiedDate))
            }

            // The row points at the reused asset's id, or at assetId, which is also the id of the
            // asset built below.
            val dbTeldeDex = DBTeldeDex(it).copy(assetId = asset?.asset?.id ?: assetId)
            TeldeDex(dbTeldeDex, asset
                    ?: Asset(
                        DBAsset(assetId, AssetType.ANIMATION, localPath = File(StorageFolders.assets, AssetType.ANIMATION.fileName).absolutePath, downloadStatusType = SyncStatusType.COMPLETED, remoteUrl = it.url, downloadProgress = 100.0, lastModifiedDate = it.lastModifiedDate), null, emptyList())
            )
        }

        // Every relation has a non-null asset here, so one asset is written for each lower third.
        val assets = relations.mapNotNull { it.asset?.asset }
        val metadata = relations.mapNotNull { it.asset?.metadata }

        insertAssets(assets, metadata)
        // Rows go in after their assets, within the same transaction.
        insertLowerThirds(*(relations.map { it.dbTeldeDex }.toTypedArray()))
    }
}

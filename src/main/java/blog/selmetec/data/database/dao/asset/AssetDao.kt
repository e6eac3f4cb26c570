/*
 * Room access for asset rows and their metadata: writes replace rows with a matching id, and reads
 * return the joined Asset. Methods that touch both tables or load relations run in one
 * transaction.
 */
package blog.selmetec.data.database.dao.asset

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.rxjava3.core.Single
import java.util.UUID

@Dao
interface AssetDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAssets(assets: List<DBAsset>, metadata: List<DBAssetMetadata>)


    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAsset(asset: DBAsset)
    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAsset(asset: DBAsset, metadata: DBAssetMetadata)

    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAssets(asset: List<DBAsset>, metadata: List<DBAssetMetadata>)


    /**
     * Room's Single fails instead of emitting when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM assets WHERE id = :id")
    fun getAssetsById(id: UUID): Single<Asset>

    /**
     * Sorts by the created_date text, which holds DBAsset.lastModifiedDate, so the order follows
     * string comparison.
     */
    @Transaction
    @Query("SELECT * FROM assets WHERE id in (:ids) and download_status_type in (:status) order by created_date asc")
    fun getAssetsByIdsAndStatus(ids: List<UUID>, status: List<SyncStatusType>): List<Asset>

    /**
     * Compares the stored status with the literal name COMPLETED, so only fully uploaded assets
     * match.
     */
    @Transaction
    @Query("SELECT * FROM assets WHERE remote_url in (:urls) and upload_status_type = 'COMPLETED'")
    fun getAssetsByRemoteUrl(vararg urls: String): List<Asset>

    @Transaction
    @Query("SELECT * FROM assets WHERE local_path = :localPath and download_status_type = 'COMPLETED'")
    fun getAssetsByLocalPath(localPath: String) : List<Asset>


}

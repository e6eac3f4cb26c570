/*
 * Room DAO over upload_request_table that returns RxJava Singles to list, fetch, upsert, update
 * and clear the part requests of one asset.
 */
package blog.selmetec.data.database.dao.upload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.rxjava3.core.Single

import java.util.UUID

@Dao
interface UploadRequestDAO {
    /**
     * Ordered by partNumber so that the parts come back in ascending part order.
     */
    @Query("SELECT * FROM upload_request_table WHERE assetId = :assetId ORDER BY partNumber")
    fun getAllUploadRequests(assetId: UUID): Single<List<DBUploadRequest>>

    /**
     * When no row matches, the Single from Room signals an error rather than emitting null.
     */
    @Query("SELECT * FROM upload_request_table WHERE assetId = :assetId AND partNumber = :partNumber")
    fun getUploadRequest(assetId: UUID, partNumber: Int): Single<DBUploadRequest>

    /**
     * REPLACE overwrites any existing row with the same assetId and partNumber.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUploadRequests(vararg uploadRequests: DBUploadRequest): Single<List<Long>>

    @Query("DELETE FROM upload_request_table WHERE assetId = :assetId")
    fun deleteUploadRequests(assetId: UUID): Single<Int>

    /**
     * Matches on the composite key and emits how many rows changed, which is zero if the part is
     * absent.
     */
    @Update(entity = DBUploadRequest::class)
    fun updateUploadRequest(uploadVideoRequest: DBUploadRequest): Single<Int>
}

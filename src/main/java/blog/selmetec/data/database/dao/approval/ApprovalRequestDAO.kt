/*
 * Room data access for approval requests, with each result returned as an RxJava Single; requests
 * are inserted or updated one row at a time and listed or deleted for a whole video through the
 * video_id column.
 */
package blog.selmetec.data.database.dao.approval

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.rxjava3.core.Single
import java.util.UUID

@Dao
interface ApprovalRequestDAO {

    /**
     * Row ids come back in argument order; a duplicate id aborts the insert and fails the Single.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertApprovalRequest(vararg approvalRequest: DBApprovalRequest): Single<List<Long>>

    /**
     * Emits the number of rows matched by id, or 0 when none match.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateApprovalRequest(uploadVideoRequest: DBApprovalRequest): Single<Int>

    @Query("SELECT * FROM approval_requests WHERE video_id = :videoId")
    fun getAllApprovalRequests(videoId: UUID): Single<List<DBApprovalRequest>>

    @Query("DELETE FROM approval_requests WHERE video_id = :videoId")
    fun deleteApprovalRequests(videoId: UUID): Single<Int>

}

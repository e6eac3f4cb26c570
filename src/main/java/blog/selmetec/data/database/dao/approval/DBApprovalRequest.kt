/*
 * Room row for the approval_requests table, keyed by its own id and linked to a video by video_id;
 * the secondary constructor copies each field from the domain ApprovalRequest, keeping its id.
 */
package blog.selmetec.data.database.dao.approval

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.cdm.video.ApprovalRequest
import java.util.UUID

@Entity(tableName = "approval_requests")
class DBApprovalRequest(
    @PrimaryKey @ColumnInfo(name = "id") val id: UUID,
    @ColumnInfo(name = "video_id") val videoId: UUID,
    @ColumnInfo(name = "emails") val emails: List<String>,
    @ColumnInfo(name = "comment") val comment: String
) {
    constructor(approvalRequest: ApprovalRequest) : this(
        approvalRequest.id,
        approvalRequest.videoId,
        approvalRequest.emails,
        approvalRequest.comment
    )
}

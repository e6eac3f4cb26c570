package blog.selmetec.data.entity.video

import blog.selmetec.data.entity.approval.ApprovalStatus
import java.util.Date

/**
 * A video the server holds for the user.
 */
data class RemoteVideoEntity(
    val id: String,
    val fileName: String,
    val thumbnail: String?,
    val uploadDate: Date,
    val shareUrl: String?,
    val size: Long,
    val approvalProcessStatus: ApprovalStatus?
)

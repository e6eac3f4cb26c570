/*
 * Holds a video approval request, made up of recipient emails and a comment, and copies each field
 * one-to-one from its database record.
 */
package blog.selmetec.data.cdm.video

import blog.selmetec.data.database.dao.approval.DBApprovalRequest

import java.util.UUID

data class ApprovalRequest (
    val id: UUID,
    val emails: List<String>,
    val comment: String,
    val videoId: UUID
) {
    constructor(approvalRequest: DBApprovalRequest) : this(
        id = approvalRequest.id,
        emails = approvalRequest.emails,
        comment = approvalRequest.comment,
        videoId = approvalRequest.videoId
    )
}

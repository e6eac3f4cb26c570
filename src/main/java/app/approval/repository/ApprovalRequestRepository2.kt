package app.approval.repository

import blog.selmetec.data.cdm.video.ApprovalRequest
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * The approval requests stored for a video until its upload completes (ApprovalRequestRepository).
 */
interface ApprovalRequestRepository2 {
    fun insertApprovalRequests(approvalRequests: List<ApprovalRequest>): Single<*>
    fun deleteApprovalRequests(videoId: UUID): Single<*>
    fun getAllApprovalRequests(videoId: UUID): Single<List<ApprovalRequest>>
}

/*
 * Bundles a video with its approval status, approval type, comments and both levels of approvers
 * as a single dialog state.
 */
package video.share

import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.approval.ApprovalStatus
import android.os.Parcelable

class ShareDialogApprovalState(
    val video: Video,
    val approvalStatus: ApprovalStatus?,
    val approvalType: ApprovalProcessType,
    val comments: List<Parcelable>,
    val level1Approvers: List<String>,
    val level2Approvers: List<String>
) : ShareDialogState()

/*
 * Carries the level-one and level-two approver lists together with their video as a single
 * approval change.
 */
package app.approval.state

import approval2.RequestApprovalModel
import blog.selmetec.data.cdm.video.Video

class ApproversState(
        val level1Approvers: List<String>,
        val level2Approvers: List<String>,
        val video: Video) : ApprovalChange()

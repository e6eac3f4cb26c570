/*
 * Carries the video along with its level-one and level-two approver lists, whose element type is
 * left open.
 */
package app.approval.model

import blog.selmetec.data.cdm.video.Video

data class RequestApprovalUIModel(
  val level1Approvers: List<*>,
  val level2Approvers: List<*>,
  val video: Video
)

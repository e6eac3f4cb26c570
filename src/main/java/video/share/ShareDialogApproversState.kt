/*
 * Pairs a video with its level-one and level-two approver lists as a dialog state.
 */
package video.share

import blog.selmetec.data.cdm.video.Video

class ShareDialogApproversState(
    val video: Video,
    val level1Approvers: List<String>,
    val level2Approvers: List<String>
) : ShareDialogState()

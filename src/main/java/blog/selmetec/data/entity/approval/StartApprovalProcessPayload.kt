/*
 * Holds approver emails, a first comment and a video id; videoType defaults to "VIDEO".
 */
package blog.selmetec.data.entity.approval

data class StartApprovalProcessPayload(
    val approverEmails: List<String>,
    val initialComment: String,
    val videoId: String,
    val videoType: String = "VIDEO"
)

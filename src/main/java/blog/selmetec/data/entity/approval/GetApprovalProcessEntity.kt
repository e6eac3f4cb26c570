/*
 * Holds an approval process's comments together with its current status.
 */
package blog.selmetec.data.entity.approval

data class GetApprovalProcessEntity(
    val comments: List<CommentEntity>,
    val status: ApprovalStatus
)

/*
 * Payload that names a single video by its id.
 */
package blog.selmetec.data.entity.approval

data class GetApprovalProcessPayload(
    val videoId: String
)

/*
 * Payload that pairs a comment's text with its video id.
 */
package blog.selmetec.data.entity.approval

data class PostCommentPayload(
    val comment: String,
    val videoId: String
)

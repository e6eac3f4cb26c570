package blog.selmetec.data.entity.video

/**
 * The body of PUT 1.2/video/{videoId}.
 */
data class UpdateVideoPayload(val id: String)

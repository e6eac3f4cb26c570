/*
 * Holds a sync id, the uploaded size and a nullable list of nullable presigned URLs.
 */
package blog.storybox.android.domain.entities.api

data class StartVideoUploadResponse(
    val syncId: String?,
    val uploadedSize: Long,
    val presignedUrls: List<String?>?
)

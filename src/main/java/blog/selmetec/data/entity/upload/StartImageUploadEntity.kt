/*
 * Immutable value holder pairing a sync id, an uploaded size and one presigned URL.
 */
package blog.selmetec.data.entity.upload

data class StartImageUploadEntity(
    val syncId: String,
    val uploadedSize: Long,
    val presignedUrl: String
)

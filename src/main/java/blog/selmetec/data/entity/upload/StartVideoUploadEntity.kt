/*
 * Same shape as StartImageUploadEntity, except that it carries a list of presigned URLs instead of
 * one.
 */
package blog.selmetec.data.entity.upload

data class StartVideoUploadEntity(
    val syncId: String,
    val uploadedSize: Long,
    val presignedUrls: List<String>
)

/*
 * Pairs an entity tag with its part number within an upload.
 */
package blog.storybox.android.domain.entities.api

data class UploadPart(
    val eTag: String?,
    val partNumber: Int
)

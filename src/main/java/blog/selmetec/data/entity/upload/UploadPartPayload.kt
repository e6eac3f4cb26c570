/*
 * Pairs an entity tag string with a part number as one immutable value.
 */
package blog.selmetec.data.entity.upload

data class UploadPartPayload(
    val eTag: String,
    val partNumber: Int
)

/*
 * Immutable value holder for a video's resolution, orientation, project name, size and chunk
 * count; syncId is nullable, so it may be absent.
 */
package blog.selmetec.data.entity.upload

import blog.selmetec.data.entity.common.Orientation

data class StartVideoUploadPayload(
    val videoResolution: String,
    val orientation: Orientation,
    val projectName: String,
    val syncId: String?,
    val fileSize: Long,
    val totalChunks: Int
)

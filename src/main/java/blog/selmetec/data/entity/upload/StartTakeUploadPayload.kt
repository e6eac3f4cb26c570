/*
 * Immutable value holder for a take's resolution, orientation, name, size, chunk count and
 * project, owner and scene ids; tagsEn defaults to an empty list when omitted.
 */
package blog.selmetec.data.entity.upload

import blog.selmetec.data.entity.common.Orientation

data class StartTakeUploadPayload(
    val videoResolution: String,
    val orientation: Orientation,
    val name: String,
    val fileSize: Long,
    val totalChunks: Int,
    val projectCollaborativeId: String,
    val ownerId: String,
    val sceneId: String,
    val tagsEn: List<String> = emptyList()
)

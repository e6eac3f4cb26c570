/*
 * Immutable voiceover value holder whose platform field is "android" unless a caller passes
 * another value.
 */
package blog.selmetec.data.entity.upload

data class StartVoiceoverUploadPayload(
    val name: String,
    val fileSize: Long,
    val projectId: String,
    val platform: String = "android"
)

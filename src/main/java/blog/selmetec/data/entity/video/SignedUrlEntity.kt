/*
 * Plain data holder for a video's identifiers, URLs, thumbnail, size, upload date, login,
 * orientation and streaming flag.
 */
package blog.selmetec.data.entity.video

data class SignedUrlEntity(
    val id: String,
    val name: String,
    val fileUrl: String,
    val url: String,
    val thumbnail: String,
    val size: Double,
    val uploadDate: String,
    val login: String,
    val orientation: String,
    val streaming: Boolean
)

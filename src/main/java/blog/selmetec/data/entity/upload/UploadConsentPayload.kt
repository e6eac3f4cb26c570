/*
 * Groups a video id, resolution and orientation with a java.io.File, and the generated equality
 * compares that File by its path.
 */
package blog.selmetec.data.entity.upload

import blog.selmetec.data.entity.common.Orientation
import java.io.File

data class UploadConsentPayload(
    val videoId: String,
    val videoResolution: String,
    val orientation: Orientation,
    val file: File
)

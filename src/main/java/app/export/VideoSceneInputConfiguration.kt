package app.export

import java.io.File

/**
 * timestamp and millis are passed to VideoDecoder; millis also divides progress.
 */
class VideoSceneInputConfiguration(
    val file: File,
    millis: Long,
    val timestamp: Long,
    val sceneName: String,
    val index: Int,
) : TimeValue(millis) {
    /** The same scene read from another file (the colour-filtered one). */
    fun copy(filePath: File) = VideoSceneInputConfiguration(filePath, millis, timestamp, sceneName, index)
}

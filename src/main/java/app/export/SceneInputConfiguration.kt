/*
 * Pairs a scene's file, name and index with its duration.
 */
package app.export

import java.io.File

class SceneInputConfiguration(
    val file: File,
    millis: Long,
    val sceneName: String,
    val sceneIndex: Int
) : TimeValue(millis)

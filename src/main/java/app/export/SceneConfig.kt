/*
 * Describes one scene: its input video, optional output file, start, duration, frame rate,
 * overlays and audio, with millis passed to TimeValue.
 */
package app.export

import java.io.File

class SceneConfig(val inputVideoFile: File, val outputVideoFile: File?, val startTime: Double, val sceneOverlays: List<TimeValue>?,
                           val duration: Double, val sceneAudioConfigFiles: List<TimeValue>,
                           val frameRate: Double, millis: Long) : TimeValue(millis)

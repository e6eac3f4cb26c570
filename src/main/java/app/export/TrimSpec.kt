/*
 * Holds a file, a trim start and end, and optional FrameSync source and target values.
 */
package app.export

import java.io.File

class TrimSpec(val file: File, val trimStart: Long, val trimEnd: Long, val sourceConfig: FrameSync?,
                        val targetConfig: FrameSync?)

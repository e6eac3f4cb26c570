/*
 * Holds files to merge, nullable FrameSync transitions, and millis passed to TimeValue.
 */
package app.export

import java.io.File

class MergeConfiguration(
    val filesToMerge: List<File>,
    val transitions: List<FrameSync?>,
    millis: Long,
) : TimeValue(millis)

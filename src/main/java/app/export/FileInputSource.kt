package app.export

import java.io.File

/** Input source backed by a local file with a start offset. */
class FileInputSource(
    val inputFile: File,
    val startOffset: Long,
    millis: Long,
) : TimeValue(millis)

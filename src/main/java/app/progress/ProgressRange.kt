package app.progress

/**
 * A trim selection in percent of the video: where it starts, where the playhead is and where it
 * ends.
 */
data class ProgressRange(val start: Float, val progress: Float, val end: Float)

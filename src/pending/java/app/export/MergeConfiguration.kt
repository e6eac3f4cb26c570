package app.export

/**
 * Holds the videos to join and their transitions; millis goes to TimeValue.
 */
class MergeConfiguration(
    val filesToMerge: List<Video2>,
    val transitions: List<Pair<Int, Int>>,
    millis: Long,
) : TimeValue(millis)

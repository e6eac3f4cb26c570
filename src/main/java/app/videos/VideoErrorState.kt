package app.videos

/** A failure, kept in the state next to the videos. */
class VideoErrorState(val error: Throwable) : SectionBase()

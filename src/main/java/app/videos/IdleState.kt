package app.videos

/** A change that leaves the video list as it is. */
object IdleState : SectionBase()

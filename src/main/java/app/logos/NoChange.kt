package app.logos

/** The project's logo was removed. */
object NoChange : ViewStateBase()

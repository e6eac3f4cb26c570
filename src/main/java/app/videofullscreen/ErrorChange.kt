package app.videofullscreen

/** A step of the player failed; the error is shown. */
class ErrorChange(val error: Throwable?) : FullScreenChange()

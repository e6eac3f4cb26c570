package app.videofullscreen

/** A player step finished; it leaves the state as it is. */
object AssetResult : FullScreenChange()

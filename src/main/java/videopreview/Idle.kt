package videopreview

/** A preview change that leaves the state as it is. */
object Idle : VideoPreviewChange()

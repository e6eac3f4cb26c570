package video.share

/** A failure of the share sheet, kept in its state. */
class ErrorWrapper(val error: Throwable) : ShareDialogState()

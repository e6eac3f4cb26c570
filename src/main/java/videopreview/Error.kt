package videopreview

/** Preview change that carries the failure. */
class Error(val throwable: Throwable) : VideoPreviewChange()

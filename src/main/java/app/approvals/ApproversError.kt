package app.approvals

/** Wraps a failure as a ViewState. */
class ApproversError(val throwable: Throwable) : ViewState()

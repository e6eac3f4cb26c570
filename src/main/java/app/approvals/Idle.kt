package app.approvals

/** A change that leaves the state as it is. */
object Idle : ViewState()

package app.approval.state

/** Carries the failure behind an approval change. */
class ErrorState(val throwable: Throwable) : ApprovalChange()

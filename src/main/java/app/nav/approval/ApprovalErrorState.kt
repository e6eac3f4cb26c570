package app.nav.approval

/** A fetch or a post failed; the error is shown. */
class ApprovalErrorState(val error: Throwable?) : ApprovalChange()

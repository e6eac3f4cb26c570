package app.approval.state

/** A submit that went out; the screen is left once the view is attached. */
object IdleState : ApprovalChange()

package approval2

/** What the approvers list hands each of its rows: the list's adapter itself (ApprovalAdapter). */
interface ApprovalCallbacks

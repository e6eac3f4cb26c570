/*
 * Wraps a single comment string as one approval change.
 */
package app.approval.state

class CommentState(val comment: String) : ApprovalChange()

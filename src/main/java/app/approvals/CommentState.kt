/*
 * Carries the comment text as one case of the sealed ViewState.
 */
package app.approvals

class CommentState(val comment : String) : ViewState()

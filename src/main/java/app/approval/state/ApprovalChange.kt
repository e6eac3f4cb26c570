/*
 * Root type of the changes the approval reducer folds into view state.
 */
package app.approval.state

sealed class ApprovalChange

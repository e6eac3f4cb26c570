/*
 * Sealed root for every state change the approval summary reducer folds.
 */
package app.nav.approval

sealed class ApprovalChange

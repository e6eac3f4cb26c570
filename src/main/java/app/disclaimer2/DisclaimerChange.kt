/*
 * Sealed base type for the changes the disclaimer presenter's streams emit and reduce.
 */
package app.disclaimer2

sealed class DisclaimerChange

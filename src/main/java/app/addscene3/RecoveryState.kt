/*
 * Sealed base extended by ErrorState, ItemsState and VideoState, so a when expression can branch
 * on the state type.
 */
package app.addscene3

sealed class RecoveryState
